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
 * Names (categories or payment modes, in getMydes) in adapter_add_category rows. Each item goes
 * to the top, so position p holds the name added last but p; the screens' multi-choice
 * listeners map positions back this way.
 */
public class Adapter_newcategory extends ArrayAdapter<Notes_provider> {
    public Adapter_newcategory(@NonNull Context context, @LayoutRes int resource) {
        super(context, resource);
    }

    @Override
    public void add(@Nullable Notes_provider object) {
        insert(object, 0);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(getContext()).inflate(R.layout.adapter_add_category, parent, false);
        }
        ((TextView) row.findViewById(R.id.catname)).setText(getItem(position).getMydes());
        return row;
    }
}
