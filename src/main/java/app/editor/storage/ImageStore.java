package app.editor.storage;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the file paths of the photos in the media store, oldest first, so the last one is the
 * newest.
 */
public class ImageStore {
    public final Context context;

    public ImageStore(Context context) {
        this.context = context;
    }

    public List<String> getImagePaths() {
        List<String> paths = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " ASC");
        // The resolver answers null when no media provider is there.
        if (cursor == null) {
            return paths;
        }
        while (cursor.moveToNext()) {
            paths.add(cursor.getString(0));
        }
        cursor.close();
        return paths;
    }
}
