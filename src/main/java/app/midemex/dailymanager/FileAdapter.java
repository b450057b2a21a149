/*
 * List adapter that shows FileProviderData entries newest first. add, remove and clear update both
 * a private list and ArrayAdapter's own storage, while getCount and getItem read only the private
 * list. getView reuses rows through a LayoutHandler kept in each row's tag and copies the item's
 * five strings into five TextViews.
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

public class FileAdapter  extends ArrayAdapter {

    /**
     * Mirror of the adapter's items in insertion order; getCount and getItem are served from here,
     * so items must go through add, remove and clear to stay in step.
     */
    List list = new ArrayList();

    @Override
    public void add(@Nullable Object object) {
        list.add(object);
        super.add(object);
    }

    public FileAdapter(@NonNull Context context, @LayoutRes int resource) {
        super(context, resource);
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
    public int getCount() {
        return list.size();
    }

    // Items are returned newest first
    @Nullable
    @Override
    public Object getItem(int position) {
        // Reverses the index: with 3 items, position 0 reads index 2 (the last added) and position
        // 2 reads index 0.
        return list.get(getCount()-position-1);
    }

    /**
     * Caches a row's TextViews so recycled rows skip findViewById.
     */
    static class LayoutHandler
    {
        TextView date,time,des,number,title;
    }


    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View row;
        row = convertView;
        LayoutHandler layoutHandler = null;
        if (row==null)
        {
            LayoutInflater layoutInflater = (LayoutInflater)this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated against the parent but not attached, so the row gets the parent's layout
            // params and the list adds the row itself.
            row = layoutInflater.inflate(R.layout.file_layout,parent,false);
            layoutHandler = new LayoutHandler();
            layoutHandler.date = (TextView)row.findViewById(R.id.textView14);
            layoutHandler.time  = (TextView)row.findViewById(R.id.textView6);
            layoutHandler.des = (TextView)row.findViewById(R.id.textView8);
            layoutHandler.number = (TextView)row.findViewById(R.id.attach1);
            layoutHandler.title = (TextView)row.findViewById(R.id.tyu);
            row.setTag(layoutHandler);
            row.setLongClickable(true);
        }
        else
        {
            layoutHandler = (LayoutHandler)row.getTag();
            row.setLongClickable(true);
        }
        // The cast requires every added object to be a FileProviderData.
        FileProviderData fileProviderData = (FileProviderData) this.getItem(position);
        layoutHandler.date.setText(fileProviderData.getMydate());
        layoutHandler.time.setText(fileProviderData.getMytime());
        layoutHandler.des.setText(fileProviderData.getMydes());
        layoutHandler.number.setText(fileProviderData.getNumber());
        layoutHandler.title.setText(fileProviderData.getTitle());
        row.setLongClickable(true);
       return row;
    }
}
