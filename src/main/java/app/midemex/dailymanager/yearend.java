/*
 * Adapter that lists entries newest first. It keeps its own list next to the ArrayAdapter's
 * storage, and add, remove and clear update both. Count and items are read from its own list in
 * reverse order. getView inflates a new row or reuses a recycled one, and caches the row's text
 * views in a LayoutHandler tag. It fills them from a newproviderclass item, colours the amount by
 * its income/expense label and alternates the row background by the numeric id.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class yearend extends ArrayAdapter {
    /**
     * Items stay in insertion order; getCount and getItem read this list, not the superclass
     * storage, so changes must go through the overrides below.
     */
    List list = new ArrayList();

    public yearend(@NonNull Context context, @LayoutRes int resource) {
        super(context, resource);
    }

    public void add(@Nullable Object object) {
        list.add(object);
        super.add(object);
    }

    public int getCount() {
        return list.size();
    }

    /**
     * Positions are counted from the end: with 5 items, position 0 reads index 4 and position 4
     * reads index 0.
     */
    @Nullable
    public Object getItem(int position) {
        // items are shown newest first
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
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View row;
        LayoutHandler layoutHandler;
        // A recycled row already carries its LayoutHandler tag, so the findViewById lookups run
        // only when a row is inflated.
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = layoutInflater.inflate(R.layout.yearend, parent, false);
            layoutHandler = new LayoutHandler();

            layoutHandler.id = (TextView) row.findViewById(R.id.textView40);
            layoutHandler.date = (TextView) row.findViewById(R.id.textView3);
            layoutHandler.month = (TextView) row.findViewById(R.id.textView31);
            layoutHandler.year = (TextView) row.findViewById(R.id.textView37);
            layoutHandler.amount = (TextView) row.findViewById(R.id.textView38);
            layoutHandler.balance = (TextView) row.findViewById(R.id.textView39);
            layoutHandler.sub = (TextView) row.findViewById(R.id.textView42);
            layoutHandler.type = (TextView) row.findViewById(R.id.textView43);
            layoutHandler.des = (TextView) row.findViewById(R.id.textView44);
            layoutHandler.inex =(TextView) row.findViewById(R.id.textView45);
            layoutHandler.relativeLayout = (RelativeLayout) row.findViewById(R.id.relative1);

            row.setTag(layoutHandler);
            row.setLongClickable(true);

        } else {
            row = convertView;
            layoutHandler = (LayoutHandler) row.getTag();
            row.setLongClickable(true);

        }
        // Any item that is not a newproviderclass throws ClassCastException here.
        newproviderclass p = (newproviderclass) this.getItem(position);

        layoutHandler.id.setText(p.getId());
        layoutHandler.date.setText(p.getDate());
        layoutHandler.month.setText(p.getMonth());
        layoutHandler.year.setText(p.getYear());
        layoutHandler.amount.setText(p.getAmt());
        layoutHandler.balance.setText(p.getBal());
        layoutHandler.sub.setText(p.getSub());
        layoutHandler.type.setText(p.getType());
        layoutHandler.des.setText(p.getDes());
        layoutHandler.inex.setText(p.getInex());

        // Only the exact label "Expense" turns the amount red; every other label gives green.
        if(p.getInex().equals("Expense")){
            layoutHandler.amount.setTextColor(Color.RED);
        }else{
            layoutHandler.amount.setTextColor(Color.parseColor("#228b22"));
        }
        // The id is parsed as a number, so a non-numeric id throws NumberFormatException; an id of
        // "4" gives white and "3" gives the tinted background.
        if((Double.parseDouble(p.getId())%2)==0){
            layoutHandler.relativeLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        }else{
            layoutHandler.relativeLayout.setBackgroundColor(Color.parseColor("#fff5ee"));
        }
        row.setLongClickable(true);
        // The id is still bound to the row but hidden from view.
        layoutHandler.id.setVisibility(View.INVISIBLE);
        return row;
    }

    static class LayoutHandler {
        TextView id,date, month, year, amount, balance,des,sub,type,inex;
        RelativeLayout relativeLayout;
    }
}
