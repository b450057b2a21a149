/*
 * Drives the notes feature end to end under Robolectric: creating, attaching, editing, sorting,
 * deleting, searching and sharing notes, checked through toasts, started intents and list rows.
 * openNotes reaches Notes_display from a freshly started, paid main screen. newNote fills an
 * unsaved editor, and write saves it and returns the list screen that the save starts, so chained
 * calls such as write(write(openNotes(), ...)) each act on the newest screen. pick and takePhoto
 * first register a documents provider or a camera activity with the shadow package manager, then
 * answer the app's request through receiveResult. Each test first clears FileProvider's static
 * folder cache.
 */
package app.midemex.dailymanager;

import static app.midemex.dailymanager.AppDriver.answerDialog;
import static app.midemex.dailymanager.AppDriver.forgetFileProviderRoots;
import static app.midemex.dailymanager.AppDriver.grantStorage;
import static app.midemex.dailymanager.AppDriver.idle;
import static app.midemex.dailymanager.AppDriver.makePaid;
import static app.midemex.dailymanager.AppDriver.pressRow;
import static app.midemex.dailymanager.AppDriver.rows;
import static app.midemex.dailymanager.AppDriver.shown;
import static app.midemex.dailymanager.AppDriver.startMain;
import static app.midemex.dailymanager.AppDriver.started;
import static app.midemex.dailymanager.AppDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NotesTest {

    /** Starts the app, buys it and opens Notes from the options menu. */
    private static Notes_display openNotes() throws Exception {
        // Storage is granted before the main screen is created rather than after it starts.
        grantStorage();
        MainActivity main = startMain();
        // Unpaid, the notes item opens the purchase dialog instead of Notes (see
        // PurchaseNavigationTest), so payment must come before the menu click.
        makePaid(main);
        // The item is taken from the toolbar's own inflated menu, so the activity handles the same
        // MenuItem a real tap delivers.
        main.onOptionsItemSelected(((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.notesapp));
        return started(main, Notes_display.class);
    }

    /**
     * Leaves the note unsaved so callers can attach files or choose how it ends; editText1 holds
     * the title and editText the body, as the search test shows.
     */
    private static NewFile newNote(Notes_display notes, String title, String text) {
        tap(notes.findViewById(R.id.fab1));
        NewFile note = started(notes, NewFile.class);
        ((EditText) note.findViewById(R.id.editText1)).setText(title);
        ((EditText) note.findViewById(R.id.editText)).setText(text);
        return note;
    }

    /**
     * The returned Notes_display is the one started by the save; the screen passed in is not
     * refreshed, so callers must continue with the result.
     */
    private static Notes_display write(Notes_display notes, String title, String text) {
        NewFile note = newNote(notes, title, text);
        shadowOf(note).clickMenuItem(R.id.action_done);
        return started(note, Notes_display.class);
    }

    /**
     * getChildAt counts only visible children, so position is relative to the first visible row;
     * for the short lists here that is the same as the adapter position.
     */
    private static void tapRow(Activity screen, int position) {
        tap(rows(screen).getChildAt(position));
    }

    /** Answers the file picker with the document the user chose in Download, as the Files app does. */
    private static void pick(NewFile note, int attachButton, String name) throws Exception {
        // DocumentsContract only treats a URI as a document URI when its authority belongs to a
        // provider answering PROVIDER_INTERFACE, so both the authority and the intent filter are
        // registered.
        ShadowPackageManager packages = shadowOf(note.getPackageManager());
        ComponentName files = new ComponentName("com.android.externalstorage", "ExternalStorageProvider");
        ProviderInfo provider = packages.addProviderIfNotPresent(files);
        provider.authority = "com.android.externalstorage.documents";
        packages.addOrUpdateProvider(provider);
        packages.addIntentFilterForProvider(files, new IntentFilter(DocumentsContract.PROVIDER_INTERFACE));
        // A real file with the text "content" is written under Download, so the app's lookup of
        // the document's path finds something on disk.
        File file = new File(Environment.getExternalStorageDirectory(), "Download/" + name);
        file.getParentFile().mkdirs();
        new FileWriter(file).append("content").close();

        tap(note.findViewById(attachButton));
        Intent picker = shadowOf(note).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        Uri chosen = DocumentsContract.buildDocumentUri(provider.authority, "primary:Download/" + name);
        // Delivers the chosen document to the app's onActivityResult, paired with the GET_CONTENT
        // request it answers.
        shadowOf(note).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(chosen));
    }

    /** Takes a photo with the camera app; the photo lands in the file the app handed it. */
    private static void takePhoto(NewFile note) throws Exception {
        ShadowPackageManager packages = shadowOf(note.getPackageManager());
        ComponentName camera = new ComponentName("com.example.camera", "Capture");
        packages.addActivityIfNotPresent(camera);
        // Implicit activity intents match only filters that carry CATEGORY_DEFAULT, so the
        // category is needed for the capture intent to find this camera.
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        packages.addIntentFilterForActivity(camera, capture);

        tap(note.findViewById(R.id.imageButton12));
        ShadowActivity.IntentForResult shot = shadowOf(note).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        // A capture result carries no data Intent; the test expects the app to name the photo
        // itself, as IMG_*.jpg.
        shadowOf(note).receiveResult(shot.intent, Activity.RESULT_OK, null);
    }

    /** Picks the day with the open dialog's date button, then presses the dialog's OK. */
    private static void pickDateAndOk(String yyyyMmDd) {
        // The outer dialog is kept now because opening the date picker makes getLatestDialog
        // return the picker instead.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.datebut));
        // The day arrives as "yyyy - MM - dd", the form the list rows show; updateDate takes a
        // zero-based month, so "2001 - 01 - 02" becomes updateDate(2001, 0, 2).
        String[] day = yyyyMmDd.split(" - ");
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(Integer.parseInt(day[0]),
                Integer.parseInt(day[1]) - 1, Integer.parseInt(day[2]));
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        // The outer dialog's OK is clicked directly, since the latest dialog is no longer this
        // one.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the OK button, which starts the results screen.
        idle();
    }

    private static void searchText(Activity screen, String text) {
        shadowOf(screen).clickMenuItem(R.id.notesearch);
        // The search dialog is shown on a later looper pass, so it can only be looked up after
        // idling.
        idle();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.notetext)).setText(text);
        answerDialog(DialogInterface.BUTTON_POSITIVE);
    }

    /** FileProvider keeps the storage folders it first saw in a static cache; each test has its own. */
    @Before
    public void forgetEarlierTestsFolders() throws Exception {
        // Without this, FileProvider would keep the storage root of an earlier test and build URIs
        // against the wrong folder.
        forgetFileProviderRoots();
    }

    @Test
    public void writeNoteWithAttachmentAndPhotoThenEditIt() throws Exception {
        Notes_display notes = openNotes();
        // An empty list shows this hint instead of rows.
        assertEquals("No Notes Yet !! Click '+' to add..", ((TextView) notes.findViewById(R.id.bv)).getText().toString());
        NewFile note = newNote(notes, "Trip", "Pack the tent");
        pick(note, R.id.att1, "route.pdf");
        takePhoto(note);
        assertEquals("route.pdf", ((TextView) note.findViewById(R.id.as1)).getText().toString());
        // The photo slot holds a generated name, not the file picked above.
        assertEquals(true, ((TextView) note.findViewById(R.id.as2)).getText().toString().matches("IMG_.*\\.jpg"));

        // Opening an attachment starts a chooser; the viewing intent sits inside it as
        // EXTRA_INTENT.
        tap(note.findViewById(R.id.fopen1));
        Intent open = shadowOf(note).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The FileProvider URI uses the root name "external" plus the path under external storage,
        // and the MIME type is derived from the .pdf extension.
        assertEquals("content://app.midemex.dailymanager.fileprovider/external/Download/route.pdf", open.getData().toString());
        assertEquals("application/pdf", open.getType());

        shadowOf(note).clickMenuItem(R.id.action_done);
        assertEquals("Notes Saved", ShadowToast.getTextOfLatestToast());
        notes = started(note, Notes_display.class);
        assertEquals(Arrays.asList("Trip"), shown(notes, R.id.tyu));
        // The row's counter shows "2": the picked file plus the photo.
        assertEquals(Arrays.asList("2"), shown(notes, R.id.attach1));

        tapRow(notes, 0);
        NewFile edit = started(notes, NewFile.class);
        assertEquals("Pack the tent", ((EditText) edit.findViewById(R.id.editText)).getText().toString());
        assertEquals("route.pdf", ((TextView) edit.findViewById(R.id.as1)).getText().toString());
        ((EditText) edit.findViewById(R.id.editText)).setText("Pack the tent and the map");
        shadowOf(edit).clickMenuItem(R.id.action_done);
        // Saving an opened note reports "Notes Edited" rather than "Notes Saved", and the counter
        // stays at 2, so editing keeps the attachments.
        assertEquals("Notes Edited", ShadowToast.getTextOfLatestToast());
        notes = started(edit, Notes_display.class);
        assertEquals(Arrays.asList("Pack the tent and the map"), shown(notes, R.id.textView8));
        assertEquals(Arrays.asList("2"), shown(notes, R.id.attach1));
    }

    @Test
    public void emptyNoteIsNotSaved() throws Exception {
        // A title with no text counts as empty.
        NewFile note = newNote(openNotes(), "Title only", "");
        shadowOf(note).clickMenuItem(R.id.action_done);
        assertEquals("Notes empty!!", ShadowToast.getTextOfLatestToast());
        // Nothing is started, so the editor stays open after the refused save.
        assertNull(shadowOf(note).getNextStartedActivity());
        note.onBackPressed();
        // Going back shows a list with no rows, so the refused note was never stored.
        assertEquals(0, ((ListView) started(note, Notes_display.class).findViewById(R.id.listview)).getCount());
    }

    @Test
    public void sortNotesAndDeleteByLongPress() throws Exception {
        // Titles are left empty so each row is told apart by its text alone.
        Notes_display notes = write(write(write(openNotes(), "", "banana"), "", "Apple"), "", "cherry");

        shadowOf(notes).clickMenuItem(R.id.az);
        assertEquals(Arrays.asList("Apple", "banana", "cherry"), shown(notes, R.id.textView8));
        shadowOf(notes).clickMenuItem(R.id.za);
        assertEquals(Arrays.asList("cherry", "banana", "Apple"), shown(notes, R.id.textView8));

        // Row 1 of the Z-A order is "banana"; the long press asks for confirmation and OK deletes
        // it.
        pressRow(rows(notes), 1);
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Notes Deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("cherry", "Apple"), shown(notes, R.id.textView8));
        notes.onBackPressed();
        // A fresh main screen and Notes list still count 2 rows, so the deletion was stored, not
        // just removed from the view.
        assertEquals(2, ((ListView) openNotes().findViewById(R.id.listview)).getCount());
    }

    @Test
    public void searchByDateFindsThatDaysNotesAndOpensThemForEdit() throws Exception {
        Notes_display notes = write(write(openNotes(), "", "Apple"), "", "banana");
        // The first row's date shows the day the notes were written, in the form pickDateAndOk
        // parses.
        String today = shown(notes, R.id.textView14).get(0);

        shadowOf(notes).clickMenuItem(R.id.datesearch);
        idle();
        pickDateAndOk(today);
        SearchResults results = started(notes, SearchResults.class);
        assertEquals(today, results.getSupportActionBar().getTitle().toString());
        // Both notes from today are found, the later-written "banana" first.
        assertEquals(Arrays.asList("banana", "Apple"), shown(results, R.id.textView8));

        tapRow(results, 0);
        NewFile edit = started(results, NewFile.class);
        ((EditText) edit.findViewById(R.id.editText)).setText("blueberry");
        shadowOf(edit).clickMenuItem(R.id.action_done);
        // Saving an edit opened from the results returns to a refreshed SearchResults, with the
        // edited note in the same place.
        results = started(edit, SearchResults.class);
        assertEquals(Arrays.asList("blueberry", "Apple"), shown(results, R.id.textView8));

        shadowOf(notes).clickMenuItem(R.id.datesearch);
        idle();
        // A day on which no note was written yields the empty-results message instead of rows.
        pickDateAndOk("2001 - 01 - 02");
        results = started(notes, SearchResults.class);
        assertEquals("No Search Results", ((TextView) results.findViewById(R.id.bv)).getText().toString());
    }

    @Test
    public void searchByTextMatchesTextOrTitleInAnyCaseAndOpensResultsForEdit() throws Exception {
        Notes_display notes = write(write(write(openNotes(), "Shopping", "milk"), "", "Buy SHOES"), "", "tea");

        // "sho" finds "Buy SHOES" through its text and "milk" through its title "Shopping", so
        // matching ignores case and covers both fields.
        searchText(notes, "sho");
        Searchnotes results = started(notes, Searchnotes.class);
        assertEquals(Arrays.asList("Buy SHOES", "milk"), shown(results, R.id.textView8));

        // Row 1 is the note found through its title, and the editor opens with that title.
        tapRow(results, 1);
        NewFile edit = started(results, NewFile.class);
        assertEquals("Shopping", ((EditText) edit.findViewById(R.id.editText1)).getText().toString());
        ((EditText) edit.findViewById(R.id.editText)).setText("milk and bread");
        shadowOf(edit).clickMenuItem(R.id.action_done);
        // The save returns to a refreshed Searchnotes, not to the Notes list.
        results = started(edit, Searchnotes.class);
        assertEquals(Arrays.asList("Buy SHOES", "milk and bread"), shown(results, R.id.textView8));

        searchText(notes, "coffee");
        assertEquals("No Search Results", ((TextView) started(notes, Searchnotes.class).findViewById(R.id.bv)).getText().toString());
    }

    @Test
    public void shareNoteWithItsAttachments() throws Exception {
        NewFile note = newNote(openNotes(), "Trip", "Pack the tent");
        // The third attachment slot is used here to show that sharing takes files from any slot.
        pick(note, R.id.att3, "route.pdf");
        shadowOf(note).clickMenuItem(R.id.share);

        Intent chooser = shadowOf(note).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The send intent sits inside the chooser; the title becomes the subject, the body the
        // text, and each attachment a FileProvider URI in EXTRA_STREAM.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals("Trip", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Pack the tent", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(Arrays.asList(Uri.parse("content://app.midemex.dailymanager.fileprovider/external/Download/route.pdf")),
                send.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void shareSendsPlainTextWithoutAttachmentsAndNothingForAnEmptyNote() throws Exception {
        NewFile note = newNote(openNotes(), "Trip", "Pack the tent");
        shadowOf(note).clickMenuItem(R.id.share);
        Intent send = shadowOf(note).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // With no attachments the note is shared as plain text and no stream list is added.
        assertEquals("text/plain", send.getType());
        assertNull(send.getParcelableArrayListExtra(Intent.EXTRA_STREAM));

        ((EditText) note.findViewById(R.id.editText)).setText("");
        shadowOf(note).clickMenuItem(R.id.share);
        assertEquals("Notes Empty", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(note).getNextStartedActivity());
    }

    @Test
    public void fileWhosePathIsNotFoundLeavesTheSlotEmptyAndTheNoteListed() throws Exception {
        NewFile note = newNote(openNotes(), "Trip", "Pack the tent");
        tap(note.findViewById(R.id.att1));
        Intent picker = shadowOf(note).getNextStartedActivityForResult().intent;
        // A document from an authority the app cannot map to a file path.
        shadowOf(note).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.example.cloud/document/7")));
        // The slot keeps its "No attachment" label, so the unresolved document is not counted.
        assertEquals("No attachment", ((TextView) note.findViewById(R.id.as1)).getText().toString());

        shadowOf(note).clickMenuItem(R.id.action_done);
        assertEquals("Notes Saved", ShadowToast.getTextOfLatestToast());
        Notes_display notes = started(note, Notes_display.class);
        assertEquals(Arrays.asList("Trip"), shown(notes, R.id.tyu));
        // The note is still saved and listed, with an attachment count of "0".
        assertEquals(Arrays.asList("0"), shown(notes, R.id.attach1));
    }
}
