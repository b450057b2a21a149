/*
 * Adapts note entries for a list, filling a noteslayout row with each note's date, time and
 * description. It keeps a private list alongside the ArrayAdapter's own storage: add, remove and
 * clear update both, while getCount and getItem read only the private list.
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

public class Notes_adapter extends ArrayAdapter
{
    /**
     * A raw List, so any object can be added, but getView casts every item to Notes_provider.
     */
    List list=new ArrayList();

    public Notes_adapter(@NonNull Context context,@LayoutRes int resource)
    {
        super(context,resource);
    }

    @Override
    public void add(@Nullable Object object)
    {
        list.add(object);
        super.add(object);
    }

    @Override
    public int getCount()
    {
        return list.size();
    }

    // Items are returned newest first
    @Override
    @Nullable
    public Object getItem(int position)
    {
        // With notes added as A, B, C, position 0 maps to index 2 (C) and position 2 to index 0
        // (A).
        return list.get(getCount() - position - 1);
    }

    @Override
    public void remove(@Nullable Object object)
    {
        list.remove(object);
        super.remove(object);
    }

    @Override
    public void clear()
    {
        list.clear();
        super.clear();
    }

    @Override
    @NonNull
    public View getView(int position,@Nullable View convertView,@NonNull ViewGroup parent)
    {
        // A recycled row already carries its LayoutHandler as its tag, so the three lookups run
        // only when a row is first inflated.
        View row=convertView;
        LayoutHandler layoutHandler;
        if(row==null)
        {
            LayoutInflater layoutInflater=(LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row=layoutInflater.inflate(R.layout.noteslayout,parent,false);
            layoutHandler=new LayoutHandler();

            layoutHandler.date=(TextView) row.findViewById(R.id.textView14);
            layoutHandler.time=(TextView) row.findViewById(R.id.textView6);
            layoutHandler.des=(TextView) row.findViewById(R.id.textView8);
            row.setTag(layoutHandler);
            row.setLongClickable(true);
        }
        else
        {
            layoutHandler=(LayoutHandler) row.getTag();
            row.setLongClickable(true);
        }

        Notes_provider notes_provider=(Notes_provider)this.getItem(position);

        layoutHandler.date.setText(notes_provider.getMydate());
        layoutHandler.time.setText(notes_provider.getMytime());
        layoutHandler.des.setText(notes_provider.getMydes());

        row.setLongClickable(true);

        return row;
    }

    /**
     * Holds one row's three TextViews so they are reused along with the row.
     */
    static class LayoutHandler
    {
        TextView date;
        TextView time;
        TextView des;
    }
}
