/*
 * List adapter for to-do notes, shown newest-first. add, remove and clear update a private list,
 * and getCount and getItem read that list from its end. getView binds each Notes_provider to a
 * recycled row and marks notes whose text starts with "-Done- " as finished.
 */
package app.midemex.dailymanager;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class todoadapter extends ArrayAdapter {
    /**
     * Notes in the order they were added. It alone decides the count and the position lookup.
     */
    List list=new ArrayList();
    public todoadapter(@NonNull Context context, @LayoutRes int resource) {
        super(context, resource);
    }
    public void add(@Nullable Object object) {
        list.add(object);
        super.add(object);
    }

    @Override
    public void insert(@Nullable Object object, int index) {
        super.insert(object, index);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Reversed lookup: position 0 is the last note added.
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
        todoadapter.LayoutHandler layoutHandler;
        // A new row is inflated and its views cached in the tag only when there is no recycled
        // row.
        if (row == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = layoutInflater.inflate(R.layout.todolist, parent, false);
            layoutHandler = new todoadapter.LayoutHandler();
            layoutHandler.date = (TextView) row.findViewById(R.id.textView14);
            layoutHandler.time = (TextView) row.findViewById(R.id.textView6);
            layoutHandler.des = (TextView) row.findViewById(R.id.textView8);
            layoutHandler.checkBox=(ImageButton)row.findViewById(R.id.checkbox);
            layoutHandler.alarmoff=(ImageButton)row.findViewById(R.id.bj1);
            layoutHandler.checkk=(ImageButton)row.findViewById(R.id.checkboxx);
            // The description's original colours are saved at inflation so that a recycled row
            // that was turned green can be restored.
            layoutHandler.desColors=layoutHandler.des.getTextColors();
            row.setTag(layoutHandler);
        } else {
            layoutHandler = (todoadapter.LayoutHandler) row.getTag();

        }
        Notes_provider provider = (Notes_provider) this.getItem(position);
        layoutHandler.date.setText(provider.getMydate());
        layoutHandler.time.setText(provider.getMytime());
        layoutHandler.des.setText(provider.getMydes());
        // The test runs on the text as set on the view, so the prefix must be exactly "-Done- "
        // with its trailing space. Finished notes hide the two action buttons and turn green, and
        // others show them with the saved colours. Both branches are needed because rows are
        // reused.
        if(layoutHandler.des.getText().toString().startsWith("-Done- "))
        {
            layoutHandler.checkk.setVisibility(View.INVISIBLE);
            layoutHandler.alarmoff.setVisibility(View.INVISIBLE);
            layoutHandler.des.setTextColor(Color.parseColor("#228b22"));
        }
        else
        {
            layoutHandler.checkk.setVisibility(View.VISIBLE);
            layoutHandler.alarmoff.setVisibility(View.VISIBLE);
            layoutHandler.des.setTextColor(layoutHandler.desColors);
        }

        return row;
    }
    /**
     * Cached views of one row plus its default description colours.
     */
    static class LayoutHandler {
        TextView date,time,des;
       ImageButton checkBox,alarmoff,checkk;
       ColorStateList desColors;
         }

}
