/*
 * Supplies the ListView rows of the background picker, pairing images[i] with names[i]. getView
 * inflates a row only when no recycled one is passed in, and it rebinds both views on every call.
 * The count comes from images alone, and a position's item is its name string while its id is the
 * position itself.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsalin.lordganeshlivewallpaper.R;

/**
 * Rows of Settings' background dialog: each shows a background image and its name, both taken
 * from the same index of the two arrays.
 */
public class BackgroundListAdapter extends BaseAdapter {
    private final Context context;
    private final int[] images;
    private final String[] names;

    public BackgroundListAdapter(Context context, int[] images, String[] names) {
        this.context = context;
        this.images = images;
        this.names = names;
    }

    @Override
    public int getCount() {
        // Rows are counted from images only, so names needs at least images.length entries.
        return images.length;
    }

    @Override
    public Object getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a null convertView costs an inflation. Both views are still rebound because a
        // recycled row shows another position's data. Passing parent with attachToRoot false lets
        // the layout params resolve without adding the row yet.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.background_list_item, parent, false);
        ((ImageView) row.findViewById(R.id.background_image)).setImageResource(images[position]);
        ((TextView) row.findViewById(R.id.background_name)).setText(names[position]);
        return row;
    }
}
