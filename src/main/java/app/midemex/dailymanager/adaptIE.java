/*
 * Adapter that shows newproviderclass income/expense entries in ielistitems rows. add inserts at
 * index 0, so the last entry added is shown first. getView fills ten text views from a matched
 * pair of id and value arrays. It colours the amount red for "Expense" and green for anything
 * else, and picks the background by the parity of the row counter.
 */
package app.midemex.dailymanager;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * Income/expense rows in ielistitems (whose rows call editie). Rows are added oldest first and
 * shown newest first, as in monthjan.
 */
public class adaptIE extends ArrayAdapter<newproviderclass> {
    public adaptIE(@NonNull Context context, @LayoutRes int resource) {
        super(context, resource);
    }

    @Override
    public void add(@Nullable newproviderclass object) {
        insert(object, 0);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(getContext()).inflate(R.layout.ielistitems, parent, false);
        }
        // The colouring below reads getInex and parses getId, so each entry needs a non-null inex
        // and a numeric id. For example, an id of "3" gives 3 % 2 == 1 and the tinted background,
        // while "4" gives white.
        newproviderclass p = getItem(position);
        // ids[i] receives texts[i], so both arrays must keep the same length and order. Otherwise
        // values land in the wrong views or the loop runs past the shorter array.
        int[] ids = {R.id.textView40, R.id.textView3, R.id.textView31, R.id.textView37, R.id.textView38,
                R.id.textView39, R.id.textView42, R.id.textView43, R.id.textView44, R.id.textView45};
        String[] texts = {p.getId(), p.getDate(), p.getMonth(), p.getYear(), p.getAmt(),
                p.getBal(), p.getSub(), p.getType(), p.getDes(), p.getInex()};
        for (int i = 0; i < ids.length; i++) {
            ((TextView) row.findViewById(ids[i])).setText(texts[i]);
        }
        ((TextView) row.findViewById(R.id.textView38)).setTextColor(p.getInex().equals("Expense") ? Color.RED : Color.parseColor("#228b22"));
        // Stripes follow the row's counter, as in monthjan.
        row.findViewById(R.id.relative1).setBackgroundColor(Color.parseColor(Double.parseDouble(p.getId()) % 2 == 0 ? "#ffffff" : "#fff5ee"));
        return row;
    }
}
