/*
 * Shows a help dialog titled Info whose message is the text field, closed by OK; a subclass sets
 * text in its constructor to reuse the same dialog.
 */
package app.midemex.dailymanager;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Help for the entry lists. The other info dialogs are this dialog with their own text.
 */
public class InfoDisplay extends DialogFragment {
    /**
     * Default message, kept when a subclass leaves text unchanged.
     */
    String text = "Tap an entry to edit it.\n\n"
            + "Long-press an entry to delete it. In the income/expense and account lists only the latest 200 entries can be deleted; edit an older entry to the amount 0 instead.\n\n"
            + "The menu filters the list by payment mode and opens the entries of one date. The payment details button shows the totals of each payment mode.";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // OK has no listener, so pressing it only dismisses the dialog.
        return new AlertDialog.Builder(getActivity()).setTitle("Info").setMessage(text)
                .setPositiveButton("OK", null).create();
    }
}
