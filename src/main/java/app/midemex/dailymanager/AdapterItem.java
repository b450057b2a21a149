package app.midemex.dailymanager;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

/**
 * Items of one checklist for Checklist_1: Notes_adapter's list with the checklist2 row. The date
 * field of an item holds "1" when it is ticked; the box's onClick (checklistclicked) stores the
 * new state.
 */
public class AdapterItem extends Notes_adapter {

    public AdapterItem(@NonNull Context context, @LayoutRes int resource) {
        super(context, resource);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(getContext()).inflate(R.layout.checklist2, parent, false);
        }
        Notes_provider notes_provider = (Notes_provider) getItem(position);
        CheckBox checkBox = (CheckBox) row.findViewById(R.id.box);
        checkBox.setText(notes_provider.getMydes());
        checkBox.setChecked(notes_provider.getMydate().equals("1"));
        return row;
    }
}
