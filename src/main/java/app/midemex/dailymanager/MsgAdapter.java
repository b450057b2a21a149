/*
 * Shows notes newest first, with date, time and description for each row. Items are kept in a
 * plain list that mirrors add, remove and clear on the ArrayAdapter, and positions are read
 * backwards from it.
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

public class MsgAdapter extends ArrayAdapter {
    /**
     * Insertion-order copy of the items; getCount and getItem read from it.
     */
    List list = new ArrayList();
    public MsgAdapter(@NonNull Context context, @LayoutRes int resource) {
        super(context, resource);
    }

    public void add(@Nullable Object object) {
        list.add(object);
        super.add(object);
    }

    public int getCount() {
        return list.size();
    }

    public Object getItem(int position) {
        // Reverses the position: with three notes added, position 0 is the last one added and
        // position 2 the first.
        return list.get(getCount() - position - 1);
    }

    public void remove(@Nullable Object object) {
        list.remove(object);
        super.remove(object);
    }

    public void clear() {
        list.clear();
        super.clear();
    }

    @NonNull
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View row = convertView;
        LayoutHandler layoutHandler;
        // A row is inflated only when none is recycled. The holder in the tag keeps its three
        // TextViews for later reuse.
        if(row == null){
            LayoutInflater layoutInflater =(LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = layoutInflater.inflate(R.layout.msglayout,parent,false);
            layoutHandler = new LayoutHandler();
            layoutHandler.date = (TextView) row.findViewById(R.id.textView14);
            layoutHandler.time = (TextView) row.findViewById(R.id.textView6);
            layoutHandler.des = (TextView) row.findViewById(R.id.textView8);
            row.setTag(layoutHandler);
            row.setLongClickable(true);
        }else{
            layoutHandler = (LayoutHandler) row.getTag();
            row.setLongClickable(true);
        }
        // Items must be Notes_provider, or this cast throws.
        Notes_provider provider = (Notes_provider) this.getItem(position);
        layoutHandler.date.setText(provider.getMydate());
        layoutHandler.time.setText(provider.getMytime());
        layoutHandler.des.setText(provider.getMydes());
        row.setLongClickable(true);
        return row;
    }

    static class LayoutHandler{
        TextView date,time,des;
    }
}
