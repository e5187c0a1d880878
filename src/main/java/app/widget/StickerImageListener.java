package app.widget;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * onLoadingComplete stores the delivered bitmap in the sticker's field without updating its image
 * view. The other callbacks do nothing.
 */
public class StickerImageListener implements ImageLoadingListener {
    public final StickerView sticker;

    public StickerImageListener(StickerView sticker) {
        super();
        this.sticker = sticker;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view,
                  Bitmap loadedImage) {
        this.sticker.bitmap = loadedImage;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view,
                  FailReason failReason) {
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
