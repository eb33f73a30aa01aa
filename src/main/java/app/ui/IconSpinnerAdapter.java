/*
 * Supplies spinner rows that pair an icon with a label, one row for each icon. The row count comes
 * only from the icons array, and getView reads both arrays at the same position.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratetro.soundenhancer.R;

/**
 * class to generate custom spinners with custom icon layout.
 */

public class IconSpinnerAdapter extends BaseAdapter {

    public LayoutInflater inflater;
    public Integer[] icons;
    public String[] labels;

    public IconSpinnerAdapter(Context context, Integer[] icons, String[] labels) {
        this.icons = icons;
        this.labels = labels;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Labels are read at the same index as icons, so the labels array needs at least this many
        // entries or getView throws.
        return icons.length;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Each call inflates a new row; with no parent passed, the root layout parameters from XML
        // are not applied.
        View v = inflater.inflate(R.layout.spinner_item, null);
        ImageView imageView = (ImageView) v.findViewById(R.id.spinnerIcon);
        TextView textView = (TextView) v.findViewById(R.id.spinnerTxt);
        imageView.setImageResource(icons[i]);
        textView.setText(labels[i]);
        return v;
    }
}
