package app.editor.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Telmera.RomanticLoveFrames.R;

/**
 * A sample word in each font of assets fonts/. The item at selectedPosition (-1 for none) gets
 * the highlight background.
 */
public class FontAdapter extends BaseAdapter {
    public int selectedPosition;
    private final Context context;
    private final String[] fontNames;
    /** Typefaces by position, created on first use. */
    private final Typeface[] typefaces;

    public FontAdapter(Context context, String[] fontNames) {
        this.context = context;
        this.fontNames = fontNames;
        this.typefaces = new Typeface[fontNames.length];
    }

    @Override
    public int getCount() {
        return fontNames.length;
    }

    @Override
    public Object getItem(int position) {
        return fontNames[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_font, parent, false));
        if (typefaces[position] == null) {
            typefaces[position] = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontNames[position]);
        }
        view.setTypeface(typefaces[position]);
        // Resource 0 removes the background, leaving the item transparent.
        view.setBackgroundResource(position == selectedPosition ? R.drawable.button_background : 0);
        return view;
    }
}
