/*
 * Shows month rows in reverse order of addition: newest first. A plain list mirrors every add,
 * remove and clear done on the ArrayAdapter, and positions are mapped backwards onto it. getView
 * fills one row per Monthprovider with month, year, income, expense and balance. It reuses
 * recycled rows through a tag holder.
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

import java.util.ArrayList;
import java.util.List;

public class MonthAdapter extends ArrayAdapter {
     /**
      * Mirror of the adapter's contents in insertion order. getCount, getItem and getPosition read
      * from this list, not from ArrayAdapter's own storage.
      */
     List list  = new ArrayList();
    public MonthAdapter(@NonNull Context context, @LayoutRes int resource) {
        super(context, resource);
    }


    public void add(@Nullable Object object) {
        list.add(object);
        super.add(object);
    }
    public void remove(@Nullable Object object) {
        list.remove(object);
        super.remove(object);
    }
    public void clear() {


        list.clear();
        super.clear();
    }
    public void insert(@Nullable Object object, int index) {
        // index is applied as given to both lists, in insertion order, not in the reversed order
        // that getItem uses.
        super.insert(object, index);
        list.add(index, object);
    }
    public int getCount() {
        return list.size();
    }
    public Object getItem(int position) {
        // Reverses the position. After adding A, B, C, the count is 3, so position 0 gives index 2
        // (C) and position 2 gives index 0 (A).
        return   list.get(getCount() - position - 1);
    }
    public int getPosition(@Nullable Object object) {
        int index = list.indexOf(object);
        // Maps a found index into the same reversed numbering; a missing item keeps the negative
        // result from indexOf. With A, B, C added, A at index 0 gives position 2.
        return index < 0 ? index : getCount() - index - 1;
    }

    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View row = convertView;
        LayoutHandler layoutHandler;
        // A new row is inflated only when no recycled view is passed in. Its TextViews are found
        // once and kept in the tag, so later reuse skips the lookups.
        if(row == null){
            LayoutInflater layoutInflater =(LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = layoutInflater.inflate(R.layout.ielistview,parent,false);
            layoutHandler = new LayoutHandler();
            layoutHandler.month = (TextView) row.findViewById(R.id.textView47);
            layoutHandler.year = (TextView) row.findViewById(R.id.textView56);
            layoutHandler.income = (TextView) row.findViewById(R.id.textView57);
            layoutHandler.expense = (TextView) row.findViewById(R.id.textView59);
            layoutHandler.balance = (TextView) row.findViewById(R.id.textView60);

            row.setTag(layoutHandler);
            row.setLongClickable(true);
        }else{
            layoutHandler = (LayoutHandler) row.getTag();
            row.setLongClickable(true);
        }
        // Every item must be a Monthprovider, or this cast throws. Values are read through the
        // reversed getItem, so row 0 shows the newest month.
        Monthprovider monthprovider = (Monthprovider) this.getItem(position);
        layoutHandler.month.setText(monthprovider.getMonth());
        layoutHandler.year.setText(monthprovider.getYear());
        layoutHandler.income.setText(monthprovider.getIncome());
        layoutHandler.expense.setText(monthprovider.getExpense());
        layoutHandler.balance.setText(monthprovider.getBalance());
        row.setLongClickable(true);

        return row;
    }

    static class LayoutHandler{
        TextView month,year,income,expense,balance;
    }
}
