package app.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that can draw a shadow and an outline under its text.
 */
public class StrokeTextView extends TextView {
    public Shadow shadow;
    protected float strokeWidth;
    protected int strokeColor;
    // True while onDraw swaps the text colour, so the swap does not schedule another draw.
    private boolean drawing;

    public static class Shadow {
        public float radius, dx, dy;
        public int color;

        public Shadow(float radius, float dx, float dy, int color) {
            this.radius = radius;
            this.dx = dx;
            this.dy = dy;
            this.color = color;
        }
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A width of 0 draws no outline. */
    public void setStroke(float width, int color) {
        strokeWidth = width;
        strokeColor = color;
    }

    /** True when the shadow is set and visible. */
    protected boolean drawsShadow() {
        return shadow != null && Color.alpha(shadow.color) != 0;
    }

    @Override
    public void invalidate() {
        if (!drawing) {
            super.invalidate();
        }
    }

    /**
     * Draws the text up to three times: with the shadow, as an outline, then plain on top.
     * TextView sets the paint's colour from the text colour on each draw, so the outline pass
     * swaps the text colour itself; that also refreshes the editor's cached text.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint paint = getPaint();
        drawing = true;
        if (drawsShadow()) {
            paint.setShadowLayer(shadow.radius, shadow.dx, shadow.dy, shadow.color);
            super.onDraw(canvas);
            paint.clearShadowLayer();
        }
        if (strokeWidth > 0) {
            ColorStateList fill = getTextColors();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeWidth(strokeWidth);
            setTextColor(strokeColor);
            super.onDraw(canvas);
            paint.setStyle(Paint.Style.FILL);
            setTextColor(fill);
        }
        super.onDraw(canvas);
        drawing = false;
    }
}
