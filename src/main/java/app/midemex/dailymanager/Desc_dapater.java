/*
 * ArrayAdapter of strings whose overrides all call straight through to ArrayAdapter, so it behaves
 * exactly like the base class. Each row comes from the base getView, which binds the item's
 * toString to the resource layout given to the constructor, so that layout must be a TextView.
 */
package app.midemex.dailymanager;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

public class Desc_dapater extends ArrayAdapter<String> {
    public Desc_dapater(@NonNull Context context, int resource) {
        super(context, resource);
    }

    @Override
    public void add(@Nullable String object) {
        super.add(object);
    }

    @Nullable
    @Override
    public String getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public void clear() {
        super.clear();
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View v =  super.getView(position, convertView, parent);
        return v;
    }
}
