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

/**
 * Per payment mode totals in layout_paymentdetails rows: the mode (getMydes), the income or
 * credit total (getMydate) and the expense or debit total (getMytime), in the order added.
 */
public class adapter_paymentmode extends ArrayAdapter<Notes_provider> {
    public adapter_paymentmode(@NonNull Context context, @LayoutRes int resource) {
        super(context, resource);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(getContext()).inflate(R.layout.layout_paymentdetails, parent, false);
        }
        Notes_provider p = getItem(position);
        ((TextView) row.findViewById(R.id.textView8)).setText(p.getMydes());
        ((TextView) row.findViewById(R.id.textView14)).setText(p.getMydate());
        ((TextView) row.findViewById(R.id.textView6)).setText(p.getMytime());
        return row;
    }
}
