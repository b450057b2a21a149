/*
 * Feeds cddataProvider1 rows to a list view, drawing each row in cdlistviewlayout with four texts:
 * name, credit, debit and balance. Items are kept in a second list beside the superclass storage,
 * and getCount and getItem read only that list, so add, remove and clear update both stores while
 * insert does not. getItem counts from the end, so the row added last is shown first.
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

public class cddataAdapter1 extends ArrayAdapter {

    /**
     * The list behind getCount and getItem, kept in the order items were added.
     */
    List list = new ArrayList();


    public cddataAdapter1(@NonNull Context context, @LayoutRes int resource) {
        super(context, resource);
    }

    @Override
    public void add(@Nullable Object object) {
        list.add(object);
        super.add(object);
    }

    @Override
    public void remove(@Nullable Object object) {
        list.remove(object);
        super.remove(object);
    }

    @Override
    public void insert(@Nullable Object object, int index) {
        // insert changes only the superclass storage, so getCount and getItem do not see it.
        // CDfragment's account edit relies on that: it edits the shown row in place and then
        // inserts a copy, which must not show as a second row.
        super.insert(object, index);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public void clear() {
        list.clear();
        super.clear();
    }

    @Nullable
    @Override
    public Object getItem(int position) {
        // Reverses the order: with rows A, B and C added, position 0 gives C and position 2 gives
        // A.
        return list.get(getCount() - position - 1);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View row;
        row = convertView;
        LayoutHandler layoutHandler;
        cddataProvider1 dataProvider1;
        // A new row is inflated only when no recycled view is given. Its text views are stored in
        // the tag, so reused rows skip the lookups.
        if (row == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = layoutInflater.inflate(R.layout.cdlistviewlayout, parent, false);
            layoutHandler = new LayoutHandler();
            layoutHandler.myname = row.findViewById(R.id.txt1);
            layoutHandler.mycredit = row.findViewById(R.id.credit);
            layoutHandler.mydebit = row.findViewById(R.id.debit);
            layoutHandler.mybal = row.findViewById(R.id.debit1);
            row.setTag(layoutHandler);
            row.setLongClickable(true);
        } else {
            layoutHandler = (LayoutHandler) row.getTag();
            row.setLongClickable(true);
        }
        // Every item must be a cddataProvider1, or this cast throws ClassCastException.
        dataProvider1 = (cddataProvider1) getItem(position);
        layoutHandler.myname.setText(dataProvider1.getMyname());
        layoutHandler.mycredit.setText(dataProvider1.getMycredit());
        layoutHandler.mydebit.setText(dataProvider1.getMydebit());
        layoutHandler.mybal.setText(dataProvider1.getMybal());
        row.setLongClickable(true);
        return row;
    }

    static class LayoutHandler {

        TextView myname;
        TextView mycredit;
        TextView mydebit;
        TextView mybal;

    }
}
