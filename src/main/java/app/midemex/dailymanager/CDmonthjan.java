/*
 * Shows newCDprovider records as rows built from activity_cdmonthact, with the most recently added
 * record first. Add, remove and clear each change both a private list and the ArrayAdapter base,
 * but getCount and getItem read only the private list, so the two must change together. getView
 * reuses recycled rows through a cached holder, fills nine text fields, colours the amount by
 * category and shades the row by whether the numeric id is even.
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

public class CDmonthjan extends ArrayAdapter {
    /**
     * Items in insertion order; this list alone decides the count and which item each position
     * shows.
     */
    List list = new ArrayList();
    public CDmonthjan(@NonNull Context context, @LayoutRes int resource) {
        super(context, resource);
    }

    /**
     * Appends to the private list first, then lets ArrayAdapter store the item and, by default,
     * notify observers so the list redraws.
     */
    @Override
    public void add(@Nullable Object object) {
        list.add(object);
        super.add(object);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Reverses positions: after adding A, B, C, position 0 reads index 3-0-1 = 2 and gives C,
     * while position 2 gives A; a position outside 0..count-1 throws IndexOutOfBoundsException.
     */
    @Nullable
    @Override
    public Object getItem(int position) {
        return list.get(getCount()-position-1);
    }

    @Override
    public void remove(@Nullable Object object) {
        list.remove(object);
        super.remove(object);
    }

    @Override
    public void clear() {
        list.clear();
        super.clear();
    }

    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View row = convertView;
        CDmonthjan.LayoutHandler layoutHandler;

        // No recycled row, so inflate one and look up its views once, caching them in a holder on
        // the row's tag so reused rows skip findViewById.
        if(row==null)
        {
            LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = layoutInflater.inflate(R.layout.activity_cdmonthact,parent,false);
            layoutHandler = new CDmonthjan.LayoutHandler();
            layoutHandler.id = (TextView) row.findViewById(R.id.textView40);
            layoutHandler.date = (TextView) row.findViewById(R.id.textView3);
            layoutHandler.month = (TextView) row.findViewById(R.id.textView31);
            layoutHandler.year = (TextView) row.findViewById(R.id.textView37);
            layoutHandler.amount = (TextView) row.findViewById(R.id.textView38);
            layoutHandler.balance = (TextView) row.findViewById(R.id.textView39);
            layoutHandler.type = (TextView) row.findViewById(R.id.textView43);
            layoutHandler.des = (TextView) row.findViewById(R.id.textView44);
            layoutHandler.cate = (TextView) row.findViewById(R.id.textView42);
            layoutHandler.relativeLayout = (RelativeLayout) row.findViewById(R.id.relative1);
            row.setTag(layoutHandler);
            row.setLongClickable(true);

        }
        else{
            layoutHandler = (CDmonthjan.LayoutHandler) row.getTag();
            row.setLongClickable(true);

        }
        // The cast expects every added item to be a newCDprovider; any other type throws
        // ClassCastException here.
        newCDprovider provider = (newCDprovider) this.getItem(position);
        layoutHandler.id.setText(provider.getId());
        layoutHandler.date.setText(provider.getDate());
        layoutHandler.month.setText(provider.getMonth());
        layoutHandler.year.setText(provider.getYear());
        layoutHandler.amount.setText(provider.getAmt());
        layoutHandler.cate.setText(provider.getCate());
        layoutHandler.balance.setText(provider.getBal());
        layoutHandler.type.setText(provider.getType());
        layoutHandler.des.setText(provider.getDes());
        // The amount is red when the category is exactly Debit or contains "D - " anywhere, such
        // as "D - Rent", and green otherwise.
        if (provider.getCate().equals("Debit")||provider.getCate().contains("D - ")) {
            layoutHandler.amount.setTextColor(Color.parseColor("#ff0000"));
        }
        else{
            layoutHandler.amount.setTextColor(Color.parseColor("#228b22"));
        }
        // The id must parse as a number or NumberFormatException is thrown; id "4" gives 4.0 % 2 =
        // 0.0 and a white row, while id "7" gives 1.0 and the tinted colour.
        double temp = Double.parseDouble(provider.getId());
        if (((temp % 2) == 0.0)) {
            layoutHandler.relativeLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            layoutHandler.relativeLayout.setBackgroundColor(Color.parseColor("#fff5ee"));
        }
        row.setLongClickable(true);
        // INVISIBLE hides the id but keeps its text and layout space.
        layoutHandler.id.setVisibility(View.INVISIBLE);
        return row;
    }
    static  class LayoutHandler {
        TextView id,date,month,year,amount,balance,type,des,cate;
        RelativeLayout relativeLayout;

    }
}
