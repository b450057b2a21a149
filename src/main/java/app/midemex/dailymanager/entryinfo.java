/*
 * Help text for managing categories and payment modes, set in the constructor for InfoDisplay to
 * show.
 */
package app.midemex.dailymanager;

/**
 * Help for managing categories and payment modes.
 */
public class entryinfo extends InfoDisplay {
    public entryinfo() {
        text = "Type a name and tap + to add it to the list shown.\n\n"
                + "Long-press names to select them, then edit or delete them from the bar at the top. "
                + "Editing a name also renames it in the existing entries; deleting a name leaves the existing entries as they are.";
    }
}
