/*
 * Backs a list of colour swatches, one item per entry of the colors array: getView paints each
 * swatch with its colour and tags it, and item ids are simply positions.
 */
package app.editor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.Telmera.RomanticLoveFrames.R;

/**
 * Colour swatches. Each swatch's ImageView (itmcolor) carries its colour as a decimal string tag,
 * which the click handler parses back.
 */
public class ColorAdapter extends BaseAdapter {
    private final Context context;
    private final int[] colors;

    public ColorAdapter(Context context, int[] colors) {
        this.context = context;
        this.colors = colors;
    }

    @Override
    public int getCount() {
        return colors.length;
    }

    @Override
    public Object getItem(int position) {
        return colors[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled item is reused as is, since everything it shows is overwritten below.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_color, parent, false);
        ImageView swatch = view.findViewById(R.id.itmcolor);
        swatch.setBackgroundColor(colors[position]);
        // The signed int is written as is, so opaque red 0xFFFF0000 becomes the tag "-65536".
        swatch.setTag(String.valueOf(colors[position]));
        return view;
    }
}
