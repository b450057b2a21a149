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
 * Category (or description) names with their totals, in adapter_category rows whose root calls
 * openingg. Callers add their lists back to front, so each item goes to the top and the lists
 * come out in their own order.
 */
public class Adapter_category extends ArrayAdapter<Provider_category> {
    public Adapter_category(@NonNull Context context, @LayoutRes int resource) {
        super(context, resource);
    }

    @Override
    public void add(@Nullable Provider_category object) {
        insert(object, 0);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(getContext()).inflate(R.layout.adapter_category, parent, false);
        }
        Provider_category p = getItem(position);
        ((TextView) row.findViewById(R.id.catname)).setText(p.getMyname());
        ((TextView) row.findViewById(R.id.amtname)).setText(p.getMyamt());
        return row;
    }
}
