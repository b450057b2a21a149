/*
 * Notes-list help: reuses InfoDisplay's dialog, swapping only its message.
 */
package app.midemex.dailymanager;

/**
 * Help for the notes list.
 */
public class Info1 extends InfoDisplay {
    public Info1() {
        // Assigned before onCreateDialog reads it.
        text = "Tap + to write a new note.\n\n"
                + "Tap a note to open or edit it.\n\n"
                + "Long-press a note to delete it.\n\n"
                + "The menu searches the notes by text or by date and sorts them A-Z or Z-A.";
    }
}
