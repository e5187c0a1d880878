package com.lanlevio.Custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a source photo with a mosaic or blur painted over it along finger paths. Paths are kept in
 * the source bitmap's pixels, so the result does not depend on the view's size.
 */
public class MosaicView extends View {
    public enum Mode { PATH }

    public enum Effect { GRID, BLUR }

    private final List<Path> paths = new ArrayList<Path>();
    private final List<Integer> widths = new ArrayList<Integer>();
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint effectPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private Effect effect = Effect.GRID;
    private Bitmap src;
    private int pathWidth;

    public MosaicView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        effectPaint.setStyle(Paint.Style.STROKE);
        effectPaint.setStrokeCap(Paint.Cap.ROUND);
        effectPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    // Painting along paths is the only mode.
    public void setMode(Mode mode) {
    }

    // Takes effect at the next setSrcPath.
    public void setEffect(Effect effect) {
        this.effect = effect;
    }

    public void reset() {
        paths.clear();
        widths.clear();
        invalidate();
    }

    public void setSrcPath(Bitmap bitmap) {
        src = bitmap;
        Bitmap effectBitmap = effect == Effect.GRID ? grid(bitmap) : blur(bitmap);
        effectPaint.setShader(new BitmapShader(effectBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        invalidate();
    }

    // Width, in source pixels, of the paths painted after this.
    public void setPathWidth(int width) {
        pathWidth = width;
    }

    public void update() {
        invalidate();
    }

    public Bitmap getbitmap() {
        Bitmap result = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        drawResult(new Canvas(result));
        return result;
    }

    // Square blocks of about a fortieth of the width, each one colour: sampling down and back up
    // with no filtering repeats one pixel per block.
    private static Bitmap grid(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int block = Math.max(8, w / 40);
        int cols = (w + block - 1) / block;
        int rows = (h + block - 1) / block;
        Bitmap small = Bitmap.createScaledBitmap(bitmap, cols, rows, false);
        Bitmap big = Bitmap.createScaledBitmap(small, cols * block, rows * block, false);
        return Bitmap.createBitmap(big, 0, 0, w, h);
    }

    // Halving with bilinear filtering averages each 2x2 square; three halvings and a filtered
    // scale back up give a soft blur.
    private static Bitmap blur(Bitmap bitmap) {
        Bitmap small = bitmap;
        for (int i = 0; i < 3; i++) {
            small = Bitmap.createScaledBitmap(small, small.getWidth() / 2, small.getHeight() / 2, true);
        }
        return Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), true);
    }

    // The source, then the effect bitmap showing through each painted path.
    private void drawResult(Canvas canvas) {
        canvas.drawBitmap(src, 0.0f, 0.0f, bitmapPaint);
        for (int i = 0; i < paths.size(); i++) {
            effectPaint.setStrokeWidth(widths.get(i));
            canvas.drawPath(paths.get(i), effectPaint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.scale(getWidth() / (float) src.getWidth(), getHeight() / (float) src.getHeight());
        drawResult(canvas);
    }

    // EditorActivity's OnTouchListener consumes every touch, so onTouchEvent never runs: the
    // painting touches are taken here, before the listener.
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        float x = event.getX() * src.getWidth() / getWidth();
        float y = event.getY() * src.getHeight() / getHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                Path path = new Path();
                path.moveTo(x, y);
                paths.add(path);
                widths.add(pathWidth);
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // The lineTo on UP also makes a tap leave a dot.
                paths.get(paths.size() - 1).lineTo(x, y);
                break;
            default:
                return super.dispatchTouchEvent(event);
        }
        invalidate();
        return super.dispatchTouchEvent(event);
    }
}
