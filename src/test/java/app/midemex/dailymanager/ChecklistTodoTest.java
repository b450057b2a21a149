/*
 * Robolectric tests for the checklists and the to-do tasks. A checklist holds named lists of
 * tickable items, and a task carries a date, a time and an alarm. open() grants storage, starts
 * and pays the app, then picks an item of the toolbar's options menu. Task helpers fill the add or
 * edit dialog (text, a date through a DatePickerDialog, OK, then a TimePickerDialog), and
 * ShadowAlarmManager shows which alarms stay scheduled. Dates are built as "yyyy - MM - dd" in the
 * coming year so they stay in the future. The search-by-date and search-by-text screens are
 * checked to agree on which tasks are completed.
 */
package app.midemex.dailymanager;

import static app.midemex.dailymanager.AppDriver.answerDialog;
import static app.midemex.dailymanager.AppDriver.grantStorage;
import static app.midemex.dailymanager.AppDriver.idle;
import static app.midemex.dailymanager.AppDriver.makePaid;
import static app.midemex.dailymanager.AppDriver.rows;
import static app.midemex.dailymanager.AppDriver.shown;
import static app.midemex.dailymanager.AppDriver.startMain;
import static app.midemex.dailymanager.AppDriver.started;
import static app.midemex.dailymanager.AppDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ChecklistTodoTest {

    /** A year to come, so that every task date below lies ahead whenever the tests run. */
    private static final int YEAR = Calendar.getInstance().get(Calendar.YEAR) + 1;

    /**
     * Pads month and day to two digits, so with year Y, day(3, 7) gives "Y - 03 - 07", the form
     * the task list shows.
     */
    private static String day(int month, int day) {
        return String.format(Locale.US, "%d - %02d - %02d", YEAR, month, day);
    }

    /**
     * clear() zeroes every field, including seconds and milliseconds, and the month is shifted
     * down because Calendar months start at 0. The result is in the default time zone, the same
     * millis an alarm for that minute would carry.
     */
    private static long at(int month, int day, int hour, int minute) {
        Calendar time = Calendar.getInstance();
        time.clear();
        time.set(YEAR, month - 1, day, hour, minute);
        return time.getTimeInMillis();
    }

    /** Starts the app, buys it and picks the options menu item (R.id.checklist or R.id.todotask). */
    private static <T extends Activity> T open(int item, Class<T> screen) throws Exception {
        // Storage is granted before the app starts here, so no grant prompt has to be answered.
        // The menu item is then looked up on the toolbar's menu and passed to
        // onOptionsItemSelected.
        grantStorage();
        MainActivity main = startMain();
        makePaid(main);
        main.onOptionsItemSelected(((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(item));
        return started(main, screen);
    }

    /**
     * position counts the list's child views, which are the rows laid out, not adapter positions.
     * That matches adapter positions only while the list is unscrolled.
     */
    private static void tapInRow(Activity screen, int position, int id) {
        tap(rows(screen).getChildAt(position).findViewById(id));
    }

    private static void add(Activity screen, String name) {
        ((TextView) screen.findViewById(R.id.ch1)).setText(name);
        tap(screen.findViewById(R.id.imlus));
    }

    private static void rename(Activity screen, int position, String name) {
        // The row's editb button opens a dialog whose editname field takes the new name.
        tapInRow(screen, position, R.id.editb);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.editname)).setText(name);
        answerDialog(DialogInterface.BUTTON_POSITIVE);
    }

    /** Picks the day with the open dialog's date button, presses its OK, then sets the time asked for. */
    private static void pickDayOkAndTime(String yyyyMmDd, int hour, int minute) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // A null day skips the date button, so the dialog keeps the date it already has.
        if (yyyyMmDd != null) {
            tap(dialog.findViewById(R.id.datebut));
            String[] day = yyyyMmDd.split(" - ");
            ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(Integer.parseInt(day[0]),
                    Integer.parseInt(day[1]) - 1, Integer.parseInt(day[2]));
            answerDialog(DialogInterface.BUTTON_POSITIVE);
        }
        // The task dialog is clicked through the reference kept from before, because the latest
        // dialog may now be the closed date picker. idle then lets the time picker appear.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // A negative hour means no time picker is expected, as in the search dialogs and in the
        // refused adds.
        if (hour >= 0) {
            ((TimePickerDialog) ShadowDialog.getLatestDialog()).updateTime(hour, minute);
            answerDialog(DialogInterface.BUTTON_POSITIVE);
        }
    }

    private static void addTask(todolist tasks, String task, String yyyyMmDd, int hour, int minute) {
        // The fab opens the task dialog, and edit1 takes the task's text.
        tap(tasks.findViewById(R.id.fab));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit1)).setText(task);
        pickDayOkAndTime(yyyyMmDd, hour, minute);
    }

    private static ShadowAlarmManager alarms() {
        // The shadow of the system AlarmManager lists the alarms the app has scheduled and not yet
        // cancelled.
        return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
    }

    @Test
    public void createRenameAndDeleteChecklists() throws Exception {
        Checklist lists = open(R.id.checklist, Checklist.class);
        add(lists, "Trip");
        assertEquals("Name Saved", ShadowToast.getTextOfLatestToast());
        add(lists, "Shop");
        // Shop shows above Trip although Trip was added first.
        assertEquals(Arrays.asList("Shop", "Trip"), shown(lists, R.id.listname));

        // Row 0 is Shop, which is renamed to Market. Row 1, Trip, is then deleted.
        rename(lists, 0, "Market");
        assertEquals("Name Edited", ShadowToast.getTextOfLatestToast());
        tapInRow(lists, 1, R.id.delb);
        assertEquals("List Deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("Market"), shown(lists, R.id.listname));
        lists.onBackPressed();
        // Opening the checklists anew still shows Market, so both the rename and the delete were
        // stored.
        assertEquals(Arrays.asList("Market"), shown(open(R.id.checklist, Checklist.class), R.id.listname));
    }

    @Test
    public void emptyAndDuplicateChecklistNamesAreRefused() throws Exception {
        Checklist lists = open(R.id.checklist, Checklist.class);
        add(lists, "");
        // With no list yet the toast reads "Name Empty!!". Once lists exist, the same empty name
        // gives "Name empty!!", and the two spellings are checked as they are.
        assertEquals("Name Empty!!", ShadowToast.getTextOfLatestToast());
        add(lists, "Trip");
        add(lists, "Shop");
        add(lists, "");
        assertEquals("Name empty!!", ShadowToast.getTextOfLatestToast());
        add(lists, "Trip");
        assertEquals("Name already exists", ShadowToast.getTextOfLatestToast());
        // Row 0 is Shop; renaming it to the existing Trip is refused and both names stay.
        rename(lists, 0, "Trip");
        assertEquals("Name already exists", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("Shop", "Trip"), shown(lists, R.id.listname));
    }

    @Test
    public void checklistItemsAddRenameDeleteAndKeepTheirTicks() throws Exception {
        Checklist lists = open(R.id.checklist, Checklist.class);
        add(lists, "Trip");
        tap(rows(lists).getChildAt(0));
        Checklist_1 items = started(lists, Checklist_1.class);
        // The items screen of a list shows the list's name as its title.
        assertEquals("Trip", items.getSupportActionBar().getTitle().toString());
        add(items, "Tent");
        add(items, "Boots");
        add(items, "Map");
        add(items, "Boots");
        assertEquals("Name already exists", ShadowToast.getTextOfLatestToast());
        // Items are shown as Boots, Map, Tent, and the second Boots was refused.
        assertEquals(Arrays.asList("Boots", "Map", "Tent"), shown(items, R.id.box));

        // Row 1 (Map) is ticked, row 0 (Boots) becomes Compass, and row 2 (Tent) is deleted.
        tapInRow(items, 1, R.id.box);
        rename(items, 0, "Compass");
        assertEquals("Name Edited", ShadowToast.getTextOfLatestToast());
        tapInRow(items, 2, R.id.delb);
        assertEquals("Item Deleted", ShadowToast.getTextOfLatestToast());

        items.onBackPressed();
        lists = started(items, Checklist.class);
        tap(rows(lists).getChildAt(0));
        items = started(lists, Checklist_1.class);
        assertEquals(Arrays.asList("Compass", "Map"), shown(items, R.id.box));
        // After reopening, Compass is unticked and Map is still ticked, so the tick was stored and
        // survives the rename and the delete around it.
        assertEquals(false, ((CheckBox) rows(items).getChildAt(0).findViewById(R.id.box)).isChecked());
        assertEquals(true, ((CheckBox) rows(items).getChildAt(1).findViewById(R.id.box)).isChecked());
    }

    @Test
    public void addTaskSetsAnAlarmThatPostsItsNotification() throws Exception {
        todolist tasks = open(R.id.todotask, todolist.class);
        // The bv text is the hint shown while there are no tasks.
        assertEquals("No Task Yet !! Click '+' to add task", ((TextView) tasks.findViewById(R.id.bv)).getText().toString());
        addTask(tasks, "Pay rent", day(3, 7), 9, 5);
        assertEquals("Task Saved", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("Pay rent"), shown(tasks, R.id.textView8));
        assertEquals(Arrays.asList(day(3, 7)), shown(tasks, R.id.textView14));
        // The list shows the time as hour and minute without padding, so 9:05 reads "9:5".
        assertEquals(Arrays.asList("9:5"), shown(tasks, R.id.textView6));

        ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // The alarm wakes the device at exactly 9:05 on the task's day.
        assertEquals(at(3, 7, 9, 5), alarm.getTriggerAtMs());
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        // The alarm's saved intent is handed to a new Alarmreceiver by hand, as the system would
        // when the alarm fires. The notification it posts must carry the task's text.
        new Alarmreceiver().onReceive(RuntimeEnvironment.getApplication(), fired);
        NotificationManager notifications = (NotificationManager) tasks.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Pay rent", shadowOf(shown).getContentText().toString());
    }

    @Test
    public void taskWithoutDateOrWithPastDateIsRefused() throws Exception {
        todolist tasks = open(R.id.todotask, todolist.class);
        // With no date picked, only OK is pressed and the task is refused as empty.
        addTask(tasks, "Pay rent", null, -1, 0);
        assertEquals("Task/Date Empty", ShadowToast.getTextOfLatestToast());
        // A date two years back is refused as ended. Neither refused task adds a row or an alarm.
        addTask(tasks, "Pay rent", (YEAR - 2) + " - 03 - 07", -1, 0);
        assertEquals("Ended Date is set. Please set another date", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows(tasks).getCount());
        assertEquals(0, alarms().getScheduledAlarms().size());
    }

    @Test
    public void doneSilenceAndCompleteCancelTheTasksAlarm() throws Exception {
        todolist tasks = open(R.id.todotask, todolist.class);
        addTask(tasks, "Pay rent", day(3, 7), 9, 5);
        addTask(tasks, "Call Bob", day(4, 1), 18, 30);
        addTask(tasks, "Water plants", day(5, 2), 8, 0);
        // The list shows the latest date first, which here is also the task added last.
        assertEquals(Arrays.asList("Water plants", "Call Bob", "Pay rent"), shown(tasks, R.id.textView8));
        assertEquals(3, alarms().getScheduledAlarms().size());

        // checkboxx marks Water plants done: its text gets the "-Done- " prefix and its bj1 button
        // is hidden.
        tapInRow(tasks, 0, R.id.checkboxx);
        assertEquals("Task Completed", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("-Done- Water plants", "Call Bob", "Pay rent"), shown(tasks, R.id.textView8));
        assertEquals(View.INVISIBLE, rows(tasks).getChildAt(0).findViewById(R.id.bj1).getVisibility());
        // bj1 on Call Bob only silences its alarm; the task stays in the list unchanged.
        tapInRow(tasks, 1, R.id.bj1);
        assertEquals("Alarm off for the task 'Call Bob'", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("-Done- Water plants", "Call Bob", "Pay rent"), shown(tasks, R.id.textView8));
        // checkbox completes Pay rent and removes its row. Done, silence and complete together
        // cancel all three alarms.
        tapInRow(tasks, 2, R.id.checkbox);
        assertEquals(Arrays.asList("-Done- Water plants", "Call Bob"), shown(tasks, R.id.textView8));
        assertEquals(0, alarms().getScheduledAlarms().size());
    }

    @Test
    public void aTaskScrolledIntoTheRowOfADoneTaskShowsItsButtons() throws Exception {
        todolist tasks = open(R.id.todotask, todolist.class);
        for (int i = 1; i <= 4; i++) {
            // Four tasks on 1 to 4 March at 9:00. The list shows them latest first, and row 0
            // (Task 4) is then marked done.
            addTask(tasks, "Task " + i, day(3, i), 9, 0);
        }
        tapInRow(tasks, 0, R.id.checkboxx);
        ListView list = tasks.findViewById(R.id.listview);
        int rowHeight = list.getChildAt(0).getHeight();
        // The list is laid out two rows high and scrolled, so rows are reused and rebound to other
        // tasks.
        list.layout(0, 0, 480, rowHeight * 2);
        list.scrollListBy(rowHeight * 2);
        // Every row on screen after the scroll must show the task expected at its place with
        // checkboxx and bj1 visible. A reused row must not keep the hidden state of the done
        // task's row.
        for (int i = 0; i < list.getChildCount(); i++) {
            assertEquals("Task " + (3 - i), ((TextView) list.getChildAt(i).findViewById(R.id.textView8)).getText().toString());
            assertEquals(View.VISIBLE, list.getChildAt(i).findViewById(R.id.checkboxx).getVisibility());
            assertEquals(View.VISIBLE, list.getChildAt(i).findViewById(R.id.bj1).getVisibility());
        }
    }

    @Test
    public void editTaskSetsItsAlarmAgain() throws Exception {
        todolist tasks = open(R.id.todotask, todolist.class);
        addTask(tasks, "Pay rent", day(3, 7), 9, 5);
        // Tapping a task's row opens the edit dialog filled with its text and date.
        tap(rows(tasks).getChildAt(0));
        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Pay rent", ((EditText) edit.findViewById(R.id.edit1)).getText().toString());
        assertEquals(day(3, 7), ((TextView) edit.findViewById(R.id.edit2)).getText().toString());
        ((EditText) edit.findViewById(R.id.edit1)).setText("Pay rent and bills");
        pickDayOkAndTime(day(4, 1), 18, 30);

        assertEquals("Task Edited", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("Pay rent and bills"), shown(tasks, R.id.textView8));
        assertEquals(Arrays.asList(day(4, 1)), shown(tasks, R.id.textView14));
        // Still one alarm: editing replaces the task's alarm rather than adding a second one.
        assertEquals(1, alarms().getScheduledAlarms().size());
        ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        assertEquals(at(4, 1, 18, 30), alarm.getTriggerAtMs());
        // The alarm's intent carries the new text in its tasktodo extra, which the receiver shows.
        assertEquals("Pay rent and bills", shadowOf(alarm.operation).getSavedIntent().getStringExtra("tasktodo"));
    }

    @Test
    public void editWithoutPickingADayKeepsTheTasksDay() throws Exception {
        todolist tasks = open(R.id.todotask, todolist.class);
        addTask(tasks, "Pay rent", day(3, 7), 9, 5);
        tap(rows(tasks).getChildAt(0));
        // Only a new time is picked, so the task keeps 7 March and its alarm moves to 10:00 that
        // day.
        pickDayOkAndTime(null, 10, 0);
        assertEquals(Arrays.asList(day(3, 7)), shown(tasks, R.id.textView14));
        assertEquals(at(3, 7, 10, 0), alarms().peekNextScheduledAlarm().getTriggerAtMs());
    }

    @Test
    public void aTimeThatPassedWhileTheScreenWasOpenMovesTheTaskToTheNextDay() throws Exception {
        todolist tasks = open(R.id.todotask, todolist.class);
        // The screen's date field is moved two minutes back. A task set to the current minute
        // today is then expected to land on the next day.
        tasks.date.add(Calendar.MINUTE, -2);
        Calendar now = Calendar.getInstance();
        Calendar tomorrow = (Calendar) now.clone();
        // tomorrow is now with seconds and milliseconds zeroed plus one day, which is the same
        // hour and minute tomorrow, the trigger the app is expected to set.
        tomorrow.set(Calendar.SECOND, 0);
        tomorrow.set(Calendar.MILLISECOND, 0);
        tomorrow.add(Calendar.DATE, 1);
        // This format gives the same "yyyy - MM - dd" form as day(), with two-digit month and day.
        String format = "%1$tY - %1$tm - %1$td";
        addTask(tasks, "Pay rent", String.format(Locale.US, format, now), now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
        assertEquals(Arrays.asList(String.format(Locale.US, format, tomorrow)), shown(tasks, R.id.textView14));
        assertEquals(tomorrow.getTimeInMillis(), alarms().peekNextScheduledAlarm().getTriggerAtMs());

        tap(rows(tasks).getChildAt(0));
        // Editing the task back to today's current minute again moves it to tomorrow, so add and
        // edit follow the same rule.
        pickDayOkAndTime(String.format(Locale.US, format, now), now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
        assertEquals("Task Edited", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(String.format(Locale.US, format, tomorrow)), shown(tasks, R.id.textView14));
        assertEquals(tomorrow.getTimeInMillis(), alarms().peekNextScheduledAlarm().getTriggerAtMs());
    }

    @Test
    public void searchTasksByDateAndByText() throws Exception {
        todolist tasks = open(R.id.todotask, todolist.class);
        addTask(tasks, "Pay rent", day(3, 7), 9, 5);
        addTask(tasks, "Call Bob", day(3, 7), 18, 30);
        addTask(tasks, "Pay phone bill", day(4, 1), 8, 0);

        shadowOf(tasks).clickMenuItem(R.id.datesearch);
        idle();
        // The date search opens a date dialog; a negative hour skips the time picker.
        pickDayOkAndTime(day(3, 7), -1, 0);
        SearchResults byDate = started(tasks, SearchResults.class);
        // Only the two tasks of 7 March are found, and Call Bob is listed above Pay rent.
        assertEquals(Arrays.asList("Call Bob", "Pay rent"), shown(byDate, R.id.textView8));
        // Completing Pay rent from the results removes its row and cancels its alarm, leaving 2 of
        // the 3.
        tapInRow(byDate, 1, R.id.checkbox);
        assertEquals("Task Completed", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("Call Bob"), shown(byDate, R.id.textView8));
        assertEquals(2, alarms().getScheduledAlarms().size());

        shadowOf(tasks).clickMenuItem(R.id.notesearch);
        idle();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.notetext)).setText("PAY");
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        Searchnotes byText = started(tasks, Searchnotes.class);
        assertEquals(Arrays.asList("Pay phone bill"), shown(byText, R.id.textView8));
        tapInRow(byText, 0, R.id.checkboxx);
        assertEquals(Arrays.asList("-Done- Pay phone bill"), shown(byText, R.id.textView8));
        // Marking the task done from the text results also cancels its alarm, leaving 1.
        assertEquals(1, alarms().getScheduledAlarms().size());
    }

    private static SearchResults searchDay(todolist tasks, String yyyyMmDd) {
        shadowOf(tasks).clickMenuItem(R.id.datesearch);
        idle();
        // Same steps as the date search in the test above, returning the results screen it starts.
        pickDayOkAndTime(yyyyMmDd, -1, 0);
        return started(tasks, SearchResults.class);
    }

    private static Searchnotes searchText(todolist tasks, String text) {
        shadowOf(tasks).clickMenuItem(R.id.notesearch);
        idle();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.notetext)).setText(text);
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        return started(tasks, Searchnotes.class);
    }

    @Test
    public void taskCompletedInOneSearchIsAlreadyCompletedInTheOther() throws Exception {
        todolist tasks = open(R.id.todotask, todolist.class);
        addTask(tasks, "Pay rent", day(3, 7), 9, 5);
        addTask(tasks, "Pay phone bill", day(3, 7), 18, 30);
        SearchResults byDate = searchDay(tasks, day(3, 7));
        Searchnotes byText = searchText(tasks, "PAY");
        // Both searches list the same two tasks in the same order, so row 1 is Pay rent in each.
        assertEquals(Arrays.asList("Pay phone bill", "Pay rent"), shown(byDate, R.id.textView8));
        assertEquals(Arrays.asList("Pay phone bill", "Pay rent"), shown(byText, R.id.textView8));

        tapInRow(byText, 1, R.id.checkbox);
        assertEquals("Task Completed", ShadowToast.getTextOfLatestToast());
        // The date results still show Pay rent. Completing it there is answered with "Task already
        // completed" and the stale row is dropped.
        tapInRow(byDate, 1, R.id.checkbox);
        assertEquals("Task already completed", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("Pay phone bill"), shown(byDate, R.id.textView8));

        tapInRow(byDate, 0, R.id.checkbox);
        assertEquals("Task Completed", ShadowToast.getTextOfLatestToast());
        tapInRow(byText, 0, R.id.checkbox);
        assertEquals("Task already completed", ShadowToast.getTextOfLatestToast());
        // After each task is completed once and tapped again in the other list, neither list has
        // rows and no alarm is left.
        assertEquals(0, rows(byText).getCount());
        assertEquals(0, alarms().getScheduledAlarms().size());
    }

    @Test
    public void editingATaskCompletedInTheOtherSearchChangesNothing() throws Exception {
        todolist tasks = open(R.id.todotask, todolist.class);
        addTask(tasks, "Pay rent", day(3, 7), 9, 5);
        addTask(tasks, "Pay phone bill", day(3, 7), 18, 30);
        SearchResults byDate = searchDay(tasks, day(3, 7));
        Searchnotes byText = searchText(tasks, "PAY");

        // Pay rent is completed from the text results, then its still-shown row in the date
        // results is opened for edit.
        tapInRow(byText, 1, R.id.checkbox);
        tap(rows(byDate).getChildAt(1));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit1)).setText("Pay rent and bills");
        // Only OK is pressed, with no new date or time. The date results then still show the old
        // name, so the completed task was not edited.
        pickDayOkAndTime(null, -1, 0);
        assertEquals(Arrays.asList("Pay phone bill", "Pay rent"), shown(byDate, R.id.textView8));

        // The same check the other way: Pay phone bill is completed in the date results, then
        // edited from the text results, and its name stays.
        tapInRow(byDate, 0, R.id.checkbox);
        tap(rows(byText).getChildAt(0));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit1)).setText("Pay phone and TV bill");
        pickDayOkAndTime(null, -1, 0);
        assertEquals(Arrays.asList("Pay phone bill"), shown(byText, R.id.textView8));
        // Both tasks were completed, so no alarm is left despite the two edits.
        assertEquals(0, alarms().getScheduledAlarms().size());
    }
}
