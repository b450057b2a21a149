package app.midemex.dailymanager;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Checklist names for Checklist: Notes_adapter's list with the checklist1 row, which shows only
 * the name. The row's own onClick handlers (textclicked, editbutton, delbutton) live in Checklist.
 */
public class Adapterchecklist extends Notes_adapter {

    public Adapterchecklist(@NonNull Context context, @LayoutRes int resource) {
        super(context, resource);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(getContext()).inflate(R.layout.checklist1, parent, false);
        }
        Notes_provider notes_provider = (Notes_provider) getItem(position);
        ((TextView) row.findViewById(R.id.listname)).setText(notes_provider.getMydes());
        return row;
    }
}
