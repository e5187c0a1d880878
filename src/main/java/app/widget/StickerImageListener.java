package app.widget;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Method a stores the delivered bitmap in the sticker's field without updating its image view. The
 * other callbacks do nothing.
 */
public class StickerImageListener implements c.f.a.b.s.a_2 {
    public final StickerView sticker;

    public StickerImageListener(StickerView sticker) {
        super();
        this.sticker = sticker;
    }

    @Override
    public void a(String imageUri, View view,
                  Bitmap loadedImage) {
        this.sticker.bitmap = loadedImage;
    }

    @Override
    public void b(String imageUri, View view) {
    }

    @Override
    public void c(String imageUri, View view,
                  c.f.a.b.n.b_2 failReason) {
    }

    @Override
    public void d(String imageUri, View view) {
    }
}
