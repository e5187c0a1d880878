/*
 * Shows one thumbnail per sticker file name, decoding <folder>/<name> from the assets on every
 * getView and tagging the item with the bare name.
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
 * The stickers <folder>/<name>; the caller sets folder after construction. Each item's ImageView
 * (ivStickerListItem) is tagged with its file name, which the click handler reads.
 */
public class StickerAdapter extends BaseAdapter {
    /**
     * Read at each getView; if it is still null, the path begins "null/", the asset cannot be
     * opened and the item shows no image.
     */
    public String folder;
    private final Context context;
    private final String[] names;

    public StickerAdapter(Context context, String[] names) {
        this.context = context;
        this.names = names;
    }

    @Override
    public int getCount() {
        return names.length;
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
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_sticker, parent, false);
        ImageView image = view.findViewById(R.id.ivStickerListItem);
        // Sampled by decodeAsset at 80 dp: at density 2.0 the target is 160 px, so a 1000 px
        // square asset is decoded at a quarter, 250 px.
        image.setImageBitmap(EffectAdapter.decodeAsset(context, folder + "/" + names[position], 80));
        image.setTag(names[position]);
        return view;
    }
}
