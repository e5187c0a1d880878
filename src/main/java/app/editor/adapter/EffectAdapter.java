package app.editor.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.Telmera.RomanticLoveFrames.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Thumbnails of the assets <type>/<name>. The caller refills the shared list and changes type,
 * then calls notifyDataSetChanged, so both are read at getView time.
 */
public class EffectAdapter extends BaseAdapter {
    public String type;
    private final Context context;
    private final List<String> items;

    public EffectAdapter(Context context, List<String> items, String type) {
        this.context = context;
        this.items = items;
        this.type = type;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_effect, parent, false);
        ImageView thumb = view.findViewById(R.id.iveffect);
        String path = type + "/" + items.get(position);
        // The tag remembers the shown asset, so a recycled view showing it is not decoded again.
        if (!path.equals(thumb.getTag())) {
            thumb.setImageBitmap(decodeAsset(context, path, 70));
            thumb.setTag(path);
        }
        return view;
    }

    /**
     * Decodes an asset image, halving it while it stays at least twice the given size in dp on
     * both sides. Gives null when the asset cannot be read.
     */
    static Bitmap decodeAsset(Context context, String path, int sizeDp) {
        int size = (int) (sizeDp * context.getResources().getDisplayMetrics().density);
        BitmapFactory.Options options = new BitmapFactory.Options();
        try {
            options.inJustDecodeBounds = true;
            options.inSampleSize = 1;
            try (InputStream in = context.getAssets().open(path)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            while (options.outWidth / (options.inSampleSize * 2) >= size
                    && options.outHeight / (options.inSampleSize * 2) >= size) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            try (InputStream in = context.getAssets().open(path)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException e) {
            return null;
        }
    }
}
