package app.midemex.dailymanager;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import java.util.ArrayList;

/**
 * Check box list of the filter dialogs. The names ticked are kept in selection, which the hosts
 * clear before each dialog and the dialogs hand back on OK.
 */
public class adapter_checkbox extends ArrayAdapter<Provider_import> {

    public static ArrayList<String> selection = new ArrayList<>();

    public adapter_checkbox(@NonNull Context context, @LayoutRes int resource) {
        super(context, resource);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(getContext()).inflate(R.layout.layout_checkbox, parent, false);
        }
        final String name = getItem(position).getMyname();
        CheckBox checkBox = (CheckBox) row.findViewById(R.id.checkBox);
        // A recycled row keeps its old listener until it is dropped, so setting the state for
        // this name does not touch the selection.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setText(name);
        checkBox.setChecked(selection.contains(name));
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    selection.add(name);
                } else {
                    selection.remove(name);
                }
            }
        });
        return row;
    }
}
