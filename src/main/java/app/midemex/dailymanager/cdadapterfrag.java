package app.midemex.dailymanager;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * The accounts list of CDfragment: cddataAdapter1 with the cdlistforfrag row, which also shows the
 * opening balance. A tap on a row opens that account's ledger in CDlistView; the long press stays
 * with the fragment's list.
 */
public class cdadapterfrag extends cddataAdapter1 {

    public cdadapterfrag(@NonNull Context context, @LayoutRes int resource) {
        super(context, resource);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(getContext()).inflate(R.layout.cdlistforfrag, parent, false);
        }
        cddataProvider1 dataProvider1 = (cddataProvider1) getItem(position);
        ((TextView) row.findViewById(R.id.txt1)).setText(dataProvider1.getMyname());
        ((TextView) row.findViewById(R.id.credit)).setText(dataProvider1.getMycredit());
        ((TextView) row.findViewById(R.id.debit)).setText(dataProvider1.getMydebit());
        ((TextView) row.findViewById(R.id.debit1)).setText(dataProvider1.getMybal());
        ((TextView) row.findViewById(R.id.openbal)).setText(dataProvider1.getOpenbal());

        // parent is the ListView showing these rows; an item click there leaves its long press to
        // the fragment.
        ListView listView = (ListView) parent;
        if (listView.getOnItemClickListener() == null) {
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    cddataProvider1 data = (cddataProvider1) getItem(i);
                    Intent intent = new Intent(getContext(), CDlistView.class);
                    intent.putExtra("hijan4", "hijan4");
                    intent.putExtra("nameg", data.getMyname());
                    intent.putExtra("cdarray", nomodes(getContext()));
                    intent.putExtra("mycred", data.getMycredit());
                    intent.putExtra("mydebb", data.getMydebit());
                    intent.putExtra("mybalop", data.getOpenbal());
                    getContext().startActivity(intent);
                }
            });
        }
        return row;
    }

    /**
     * One "" per stored payment mode: the ledger's mode filter with nothing picked.
     */
    public static String[] nomodes(Context context) {
        Paymentmode_db paymentmode_db = new Paymentmode_db(context);
        Cursor cursor = paymentmode_db.getList(paymentmode_db.getReadableDatabase());
        String[] array = new String[cursor.getCount()];
        for (int i = 0; i < array.length; i++) {
            array[i] = "";
        }
        cursor.close();
        paymentmode_db.close();
        return array;
    }
}
