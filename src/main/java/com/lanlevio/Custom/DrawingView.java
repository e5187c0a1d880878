package com.lanlevio.Custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.EmbossMaskFilter;
import android.graphics.MaskFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Finger painting over the view's background. Strokes are kept on a transparent layer, so erasing
 * clears paint and leaves the background photo alone. Each setting applies to later strokes.
 */
public class DrawingView extends View {
    public boolean erasing;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final MaskFilter blur = new BlurMaskFilter(8.0f, BlurMaskFilter.Blur.NORMAL);
    private final MaskFilter emboss = new EmbossMaskFilter(new float[]{1.0f, 1.0f, 1.0f}, 0.4f, 6.0f, 3.5f);
    private Bitmap layer;
    private Canvas layerCanvas;
    private float lastX;
    private float lastY;

    public DrawingView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setBrushSize(float size) {
        paint.setStrokeWidth(size);
    }

    public void setErase(boolean erase) {
        erasing = erase;
        paint.setXfermode(erase ? new PorterDuffXfermode(PorterDuff.Mode.CLEAR) : null);
    }

    public void setblurfilter(boolean on) {
        setMaskFilter(blur, on);
    }

    public void setembossfilter(boolean on) {
        setMaskFilter(emboss, on);
    }

    // Round caps would reach half the width past each dash's end and close the gaps of a wide stroke.
    public void setdashfilter(boolean on) {
        paint.setPathEffect(on ? new DashPathEffect(new float[]{20.0f, 15.0f}, 0.0f) : null);
        paint.setStrokeCap(on ? Paint.Cap.BUTT : Paint.Cap.ROUND);
    }

    // Turning one filter off leaves the other in place.
    private void setMaskFilter(MaskFilter filter, boolean on) {
        if (on) {
            paint.setMaskFilter(filter);
        } else if (paint.getMaskFilter() == filter) {
            paint.setMaskFilter(null);
        }
    }

    // A new background is a new photo, so the old strokes go. The View constructor may call this
    // before the layer exists.
    @Override
    public void setBackground(Drawable background) {
        super.setBackground(background);
        if (layer != null) {
            layer.eraseColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        layerCanvas = new Canvas(layer);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(layer, 0.0f, 0.0f, null);
        // An erase stroke goes straight into the layer; drawn here it would clear the photo too.
        if (!erasing) {
            canvas.drawPath(path, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reset drops what a cancelled stroke left behind.
                path.reset();
                path.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                if (erasing) {
                    layerCanvas.drawPath(path, paint);
                }
                break;
            case MotionEvent.ACTION_UP:
                // The final lineTo also makes a tap leave a dot.
                path.lineTo(x, y);
                layerCanvas.drawPath(path, paint);
                path.reset();
                break;
            default:
                return true;
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }
}
