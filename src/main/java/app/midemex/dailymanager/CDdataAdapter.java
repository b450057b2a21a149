/*
 * List adapter that keeps its own copy of each added item and shows items in reverse order, most
 * recently added first. add, remove and clear update both the private list and the base adapter,
 * so that getCount and getItem stay in line with the rows the base class holds. getView inflates a
 * row once, keeps its views in a LayoutHandler stored as the row tag, and fills them from the
 * newCDprovider item at the reversed position.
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

public class CDdataAdapter extends ArrayAdapter {
    /**
     * Mirror of the items, in the order they were added. getCount and getItem read only this list.
     */
    List list=new ArrayList();

    public CDdataAdapter(@NonNull Context context, @LayoutRes int resource) {
        super(context, resource);
    }

    @Override
    public void add(@Nullable Object object) {
        list.add(object);
        super.add(object);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Nullable
    @Override
    public Object getItem(int position) {
        // Reverses the order. With 5 items, position 0 maps to index 4, the last item added.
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

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View row;
        LayoutHandler handler;
        row=convertView;
        // A new row is inflated and its views are looked up only when there is no recycled view. A
        // recycled row gets its cached views back from the tag.
        if(row==null){
            LayoutInflater layoutInflater=(LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row=layoutInflater.inflate(R.layout.activity_cdlist_view,parent,false);
            handler=new LayoutHandler();
            handler.id=(TextView) row.findViewById(R.id.textView40);
            handler.date=(TextView) row.findViewById(R.id.textView3);
            handler.month=(TextView) row.findViewById(R.id.textView31);
            handler.year=(TextView) row.findViewById(R.id.textView37);
            handler.amount=(TextView) row.findViewById(R.id.textView38);
            handler.balance=(TextView) row.findViewById(R.id.textView39);
            handler.type=(TextView) row.findViewById(R.id.textView43);
            handler.des=(TextView) row.findViewById(R.id.textView44);
            handler.cate=(TextView) row.findViewById(R.id.textView42);
            handler.relativeLayout=(RelativeLayout) row.findViewById(R.id.relative1);
            row.setTag(handler);
            row.setLongClickable(true);
        }
        else{
            handler=(LayoutHandler) row.getTag();
            row.setLongClickable(true);
        }

        newCDprovider newCDprovider1=(newCDprovider) this.getItem(position);
        handler.id.setText(newCDprovider1.getId());
        handler.date.setText(newCDprovider1.getDate());
        handler.month.setText(newCDprovider1.getMonth());
        handler.year.setText(newCDprovider1.getYear());
        handler.amount.setText(newCDprovider1.getAmt());
        handler.balance.setText(newCDprovider1.getBal());
        handler.type.setText(newCDprovider1.getType());
        handler.des.setText(newCDprovider1.getDes());
        handler.cate.setText(newCDprovider1.getCate());

        // Amounts whose category is "Debit" or contains "D - " are shown in red; all others are
        // shown in green.
        if(newCDprovider1.getCate().equals("Debit")||newCDprovider1.getCate().contains("D - ")){
            handler.amount.setTextColor(Color.parseColor("#FF0000"));
        }
        else{
            handler.amount.setTextColor(Color.parseColor("#228b22"));
        }



        try{
            // Rows alternate background colour by whether the id is even or odd. An id that does
            // not parse as a number throws, the exception is swallowed, and the row keeps its
            // previous background.
            if ((Double.parseDouble(newCDprovider1.getId()) % 2 == 0)) {

                handler.relativeLayout.setBackgroundColor(Color.parseColor("#ffffff"));

            } else {

                handler.relativeLayout.setBackgroundColor(Color.parseColor("#fff5ee"));
            }
            row.setLongClickable(true);
        }
        catch (Exception e){}

        // The id is set but hidden. INVISIBLE still reserves its space in the layout.
        handler.id.setVisibility(View.INVISIBLE);


        return row;
    }

    static class LayoutHandler {

        TextView id, date, month,year,des,cate,amount,balance,type;
        RelativeLayout relativeLayout;

    }
}
