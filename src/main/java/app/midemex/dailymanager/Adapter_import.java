/*
 * Shows each Provider_import through the list that ArrayAdapter keeps. getView reuses a recycled
 * row when the list view offers one, else inflates simplelist, then writes the item's name into
 * it.
 */
package app.midemex.dailymanager;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * File names offered for import, one simplelist row each, in the order added.
 */
public class Adapter_import extends ArrayAdapter<Provider_import> {
    public Adapter_import(@NonNull Context context, @LayoutRes int resource) {
        super(context, resource);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View row = convertView;
        // Inflating with attachToRoot false lets the list view attach the row itself.
        if (row == null) {
            row = LayoutInflater.from(getContext()).inflate(R.layout.simplelist, parent, false);
        }
        ((TextView) row.findViewById(R.id.filename)).setText(getItem(position).getMyname());
        return row;
    }
}
