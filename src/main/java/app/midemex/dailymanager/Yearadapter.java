/*
 * Adapter that shows Yearprovider rows in yearlayout views, each with the year and its income,
 * expense and balance text. Because add inserts at index 0, rows added in order appear in reverse.
 * getView reuses the recycled row the list passes in and inflates a new one only when there is
 * none.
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
 * Yearly summary rows (yearlayout, whose rows call textpassed344), shown newest first as in
 * MonthAdapter.
 */
public class Yearadapter extends ArrayAdapter<Yearprovider> {
    public Yearadapter(@NonNull Context context, @LayoutRes int resource) {
        super(context, resource);
    }

    @Override
    public void add(@Nullable Yearprovider object) {
        // Inserting at index 0 instead of appending reverses the order of adds: adding 2021 and
        // then 2022 lists 2022 first.
        insert(object, 0);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View row = convertView;
        // Inflate only when no recycled row was passed in. A reused row is overwritten field by
        // field below, so every view must be set each time.
        if (row == null) {
            row = LayoutInflater.from(getContext()).inflate(R.layout.yearlayout, parent, false);
        }
        Yearprovider p = getItem(position);
        // The click handlers read the year back from textView47.
        ((TextView) row.findViewById(R.id.textView47)).setText(p.getYear());
        ((TextView) row.findViewById(R.id.textView57)).setText(p.getIncome());
        ((TextView) row.findViewById(R.id.textView59)).setText(p.getExpense());
        ((TextView) row.findViewById(R.id.textView60)).setText(p.getBalance());
        return row;
    }
}
