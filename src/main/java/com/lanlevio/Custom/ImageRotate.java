/*
 * Draws the view's bitmap rotated by an angle taken from a progress value, and scales it up so the
 * rotated image still covers the view. onLayout rescales the drawable's bitmap to the view size
 * and records its diagonal. setimagedegree stores the progress and derives the diagonal's base
 * angle from that bitmap. onDraw combines these into a rotate, scale and translate matrix, so the
 * expected order is layout, then setimagedegree, then drawing, all sharing bitmap, degree,
 * diagonal and progress.
 */
package com.lanlevio.Custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatImageView;

public class ImageRotate extends AppCompatImageView {
    /**
     * Bitmap that is drawn; each layout replaces it with the scaled drawable bitmap, so a value
     * from setbitmap lasts only until the next layout.
     */
    public Bitmap bitmap;
    /**
     * Angle in whole degrees, truncated, between the bitmap's diagonal and its longer side.
     */
    public int degree;
    public int diagonal;
    /**
     * Progress 20 is the neutral point: onDraw tilts by progress minus 20 degrees, so the default
     * draws unrotated.
     */
    public int progress = 20;

    public ImageRotate(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    /**
     * Expects bitmap to be set; nothing is drawn when either side is zero.
     */
    @Override // android.widget.ImageView, android.view.View
    public void onDraw(Canvas canvas) {
        Matrix matrix = new Matrix();
        int width = this.bitmap.getWidth();
        int height = this.bitmap.getHeight();
        if (width > 0 && height > 0) {
            int newHeight;
            int newWidth;
            if (width > height) {
                //old Image is rectangular & Width is greater i.e lanscape
                Log.e(getClass().getSimpleName(), "Val of OldImg" + width + ":" + height);
                // Tilt size only; its direction comes from comparing progress with 20 further
                // down.
                int abs = Math.abs(this.progress - 20);
                Log.e(getClass().getSimpleName(), "Diag " + this.diagonal);
                Log.e(getClass().getSimpleName(), "Val of deg" + (this.degree + abs));
                double sin = Math.sin(Math.toRadians((double) (this.degree + abs)));
                // Example: a 400x300 bitmap (diagonal 500, degree 36) at progress 30 gives abs 10,
                // sin(46°)*500 = 359, and newWidth = 359*400/300 = 478.
                newHeight = (int) (sin * this.diagonal);
                newWidth = (newHeight * width) / height;
                Log.e(getClass().getSimpleName(), "Value of newH" + Math.sin(Math.toRadians((double) (this.degree + abs))) + "");
                Log.e(getClass().getSimpleName(), "Val of NewImg" + newWidth + ":" + newHeight);
                if (newWidth > 0 && newHeight > 0) {
                    double cos = Math.cos(Math.toRadians((double) (this.degree - abs)));
                    double pow = Math.pow((double) newWidth, 2.0d);
                    double sqrt = Math.sqrt(Math.pow((double) newHeight, 2.0d) + pow);
                    // Continuing the example: sqrt(478²+359²) ≈ 597.8, times cos(26°) gives 537;
                    // finalHeight = 359*537/478 = 403.
                    int finalWidth = (int) (sqrt * cos);
                    int finalHeight = (newHeight * finalWidth) / newWidth;
                    Log.e(getClass().getSimpleName(), "Val of final" + finalWidth + ":" + finalHeight);
                    float f;
                    // At progress 20 abs is 0, so both branches give no rotation.
                    if (this.progress > 20) {
                        f = 0.0f + ((float) abs);
                    } else {
                        f = 0.0f + ((float) (-abs));
                    }
                    // Rotate about the bitmap centre first, then scale the result by
                    // final/original (537/400 and 403/300 in the example), then shift back by half
                    // the growth (-68, -51) so the enlarged image stays centred.
                    matrix.preRotate(f, (float) (width / 2), (float) (height / 2));
                    matrix.postScale((((float) finalWidth) * 1.0f) / ((float) width), (((float) finalHeight) * 1.0f) / ((float) height));
                    matrix.postTranslate((float) (-((finalWidth - width) / 2)), (float) (-((finalHeight - height) / 2)));
                }
                // The landscape branch draws and returns here; if newWidth or newHeight is not
                // positive the matrix is still identity and the bitmap is drawn unchanged.
                canvas.drawBitmap(this.bitmap, matrix, null);
                return;
            } else if (width <= height) {
                //Image is protrait i.e height is greater
                Log.e(getClass().getSimpleName(), "Val of OldImg" + width + ":" + height);
                int abs2 = Math.abs(this.progress - 20);
                Log.e(getClass().getSimpleName(), "Diag " + this.diagonal);
                Log.e(getClass().getSimpleName(), "Val of deg" + (this.degree + abs2));
                double sin2 = Math.sin(Math.toRadians((double) (this.degree + abs2)));
                // Same steps as the landscape branch with the roles of width and height swapped,
                // so the longer side drives the size.
                newWidth = (int) (sin2 * this.diagonal);
                newHeight = (newWidth * height) / width;
                Log.e(getClass().getSimpleName(), "Value of newH" + Math.sin(Math.toRadians((double) (this.degree + abs2))) + "");
                Log.e(getClass().getSimpleName(), "Val of NewImg" + newWidth + ":" + newHeight);
                if (newWidth > 0 && newHeight > 0) {
                    double cos2 = Math.cos(Math.toRadians((double) (this.degree - abs2)));
                    double pow4 = Math.pow((double) newHeight, 2.0d);
                    double sqrt2 = Math.sqrt(Math.pow((double) newWidth, 2.0d) + pow4);
                    int finalHeight = (int) (sqrt2 * cos2);
                    int finalWidth = (newWidth * finalHeight) / newHeight;
                    Log.e(getClass().getSimpleName(), "Val of final" + finalWidth + ":" + finalHeight);
                    float f2;
                    if (this.progress > 20) {
                        f2 = 0.0f + ((float) abs2);
                    } else {
                        f2 = 0.0f + ((float) (-abs2));
                    }
                    matrix.preRotate(f2, (float) (width / 2), (float) (height / 2));
                    matrix.postScale((((float) finalWidth) * 1.0f) / ((float) width), (((float) finalHeight) * 1.0f) / ((float) height));
                    matrix.postTranslate((float) (-((finalWidth - width) / 2)), (float) (-((finalHeight - height) / 2)));
                }
            }
            Log.e("MAtrix n Bitmap", this.bitmap.toString() + ":" + matrix);
            // Only the portrait branch reaches this draw.
            canvas.drawBitmap(this.bitmap, matrix, null);
        }
    }
    /**
     * Casts the drawable, so the image must be a BitmapDrawable; scaling without filtering to
     * exactly the view size can change its aspect ratio. A 400x300 view gives diagonal 500.
     */
    @Override // android.widget.ImageView, android.view.View
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Rescale the drawable's bitmap to the view size and keep its diagonal length
        this.bitmap = Bitmap.createScaledBitmap(((BitmapDrawable) getDrawable()).getBitmap(), getWidth(), getHeight(), false);
        double pow = Math.pow((double) this.bitmap.getWidth(), 2.0d);
        double sqrt = Math.sqrt(Math.pow((double) this.bitmap.getHeight(), 2.0d) + pow);
        this.diagonal = (int) sqrt;
        Log.e("Size Change Call", getWidth() + ":" + getHeight());
    }
    @Override // android.widget.ImageView, android.view.View
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
    }
    public void setbitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
    /**
     * Reads the current bitmap and diagonal, so call it after layout. For 400x300, asin(300/500) ≈
     * 36.87 gives 36; for 300x400, acos(400/500) gives the same 36.
     */
    public void setimagedegree(int progress) {
        this.progress = progress;
        if (this.bitmap.getWidth() > this.bitmap.getHeight()) {
            double asin2 = Math.asin(this.bitmap.getHeight() * 1.0f / this.diagonal);
            this.degree = (int) Math.toDegrees(asin2);
            return;
        }
        double acos2 = Math.acos(this.bitmap.getHeight() * 1.0f / this.diagonal);
        this.degree = (int) Math.toDegrees(acos2);
    }
}
