// Stand-in for the image cropper's view (not served here): no crop window, just a centred crop.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropImageView extends ImageView {
    private Bitmap image;
    private int aspectX = 1;
    private int aspectY = 1;
    private boolean fixedAspect;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        image = bm;
        super.setImageBitmap(bm);
    }

    public void setAspectRatio(int x, int y) {
        aspectX = x;
        aspectY = y;
    }

    public void setFixedAspectRatio(boolean fixed) {
        fixedAspect = fixed;
    }

    /** The largest centred part of the image with the aspect ratio while it is fixed, else the whole image. */
    public Bitmap getCroppedImage() {
        if (!fixedAspect) {
            return image;
        }
        int w = Math.min(image.getWidth(), image.getHeight() * aspectX / aspectY);
        int h = w * aspectY / aspectX;
        return Bitmap.createBitmap(image, (image.getWidth() - w) / 2, (image.getHeight() - h) / 2, w, h);
    }
}
