/*
 * List adapter that shows transaction entries newest-first. add, remove and clear update both a
 * private list and ArrayAdapter's own storage, while getCount and getItem read only the private
 * list, indexing it from the end so the last item added is drawn at position 0. getView binds each
 * newproviderclass to a recycled row, colouring the amount by income or expense and shading rows
 * by the parity of the id.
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

public class monthjan extends ArrayAdapter {
    /**
     * Mirror of the adapter's items in insertion order. It decides the row count and the order
     * rows appear in.
     */
    List list=new ArrayList();
    public monthjan(@NonNull Context context, @LayoutRes int resource) {
        super(context, resource);
    }
    public void add(@Nullable Object object) {
        list.add(object);
        super.add(object);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Reversed lookup: after adding A, B and C, position 0 returns C and position 2 returns A.
        return list.get(getCount() - position - 1);
    }

    public void remove(Object object) {
        list.remove(object);
        super.remove(object);
    }

    @Override
    public void clear() {
        list.clear();
        super.clear();
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View row;
        row = convertView;
        LayoutHandler layoutHandler;
        // Views are looked up once per inflated row and cached in the tag, so recycled rows skip
        // findViewById.
        if (row == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = layoutInflater.inflate(R.layout.monthjan1, parent, false);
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
            layoutHandler.inex = (TextView) row.findViewById(R.id.textView45);
            layoutHandler.relativeLayout=(RelativeLayout)row.findViewById(R.id.relative1);
            row.setTag(layoutHandler);
            row.setLongClickable(true);
        }
        else
        {
            layoutHandler = (LayoutHandler) row.getTag();
            row.setLongClickable(true);
        }
        newproviderclass provider = (newproviderclass) this.getItem(position);
        layoutHandler.id.setText(provider.getId());
        layoutHandler.date.setText(provider.getDate());
        layoutHandler.month.setText(provider.getMonth());
        layoutHandler.year.setText(provider.getYear());
        layoutHandler.amount.setText(provider.getAmt());
        layoutHandler.balance.setText(provider.getBal());
        layoutHandler.sub.setText(provider.getSub());
        layoutHandler.type.setText(provider.getType());
        layoutHandler.des.setText(provider.getDes());
        layoutHandler.inex.setText(provider.getInex());
        // Any value other than the exact string Expense, including Income, gets the green colour.
        if(provider.getInex().equals("Expense"))
        {
            layoutHandler.amount.setTextColor(Color.RED);
        }
        else
        {
            layoutHandler.amount.setTextColor(Color.parseColor("#228b22"));
        }
        // The id must parse as a number or this throws. Even ids get a white background and odd
        // ones a light tint; for example, id 7 gives 7 % 2 = 1 and the tint. Both branches set a
        // colour so a recycled row never keeps its old one.
        double n=Double.parseDouble(provider.getId());
       double remain= n%2;
        if(remain==0)
        {
            ((layoutHandler.relativeLayout)).setBackgroundColor(Color.parseColor("#ffffff"));
        }
        else {
            ((layoutHandler.relativeLayout)).setBackgroundColor(Color.parseColor("#fff5ee"));
        }
        row.setLongClickable(true);
        // INVISIBLE hides the id, but it still takes its space in the layout and its text stays
        // readable from the view.
        layoutHandler.id.setVisibility(View.INVISIBLE);
        return row;
    }
    /**
     * Holder for one row's views, kept in the row's tag.
     */
    static class LayoutHandler{
          TextView id,date,month,year,amount,balance,sub,type,des,inex;
        RelativeLayout relativeLayout;
        }
}
