package com.lanlevio.Custom;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import app.widget.ResizeParams;
import app.widget.StrokeTextView;

/**
 * A StrokeTextView that shrinks its text to the largest size, from the one set down to a minimum,
 * at which the text fits inside its padding. Words are not broken across lines unless even the
 * minimum size needs it.
 */
public class AutoResizeTextView extends StrokeTextView {
    /** What a fit measures with: its view, a copy of the paint and the box. */
    public interface SizeTester {}

    private float maxTextSize, minTextSize; // px
    private boolean sizeCache;
    // Text and box of the last fit; with the cache on, a fit is skipped while both stay the same.
    private String fittedKey;

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = getTextSize();
    }

    public void setEnableSizeCache(boolean enable) {
        sizeCache = enable;
    }

    /** The minimum is in pixels, like getTextSize(). */
    public void setMinTextSize(float size) {
        minTextSize = size;
        refitText();
    }

    /** Sets the largest size the text may take; setTextSize(float) comes here too, in sp. */
    @Override
    public void setTextSize(int unit, float size) {
        maxTextSize = TypedValue.applyDimension(unit, size, getResources().getDisplayMetrics());
        refitText();
    }

    /** Fits again even if text and box are unchanged, e.g. after a font, stroke or shadow change. */
    public void refitText() {
        fittedKey = null;
        fit();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    private void fit() {
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int height = getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom();
        // Not laid out yet (this also covers calls from TextView's constructor).
        if (width <= 0 || height <= 0) {
            return;
        }
        String key = getText() + "\n" + width + "x" + height;
        if (sizeCache && key.equals(fittedKey)) {
            return;
        }
        fittedKey = key;
        ResizeParams params = new ResizeParams(this, new TextPaint(getPaint()));
        // The outline reaches half its width past each side of the glyphs, a shadow its radius
        // plus its offset.
        float padX = strokeWidth, padY = strokeWidth;
        if (drawsShadow()) {
            padX += 2 * shadow.radius + Math.abs(shadow.dx);
            padY += 2 * shadow.radius + Math.abs(shadow.dy);
        }
        params.bounds.set(0, 0, width - padX, height - padY);
        float lo = minTextSize, hi = maxTextSize;
        if (fits(params, hi)) {
            lo = hi;
        }
        // Binary search to half a pixel; lo counts as fitting, since the size never goes below it.
        while (hi - lo > 0.5f) {
            float mid = (lo + hi) / 2;
            if (fits(params, mid)) {
                lo = mid;
            } else {
                hi = mid;
            }
        }
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, lo);
    }

    private boolean fits(ResizeParams params, float size) {
        CharSequence text = getText();
        params.paint.setTextSize(size);
        if (params.bounds.width() <= 0) {
            return false;
        }
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), params.paint, (int) params.bounds.width())
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier())
                .setIncludePad(getIncludeFontPadding())
                .setBreakStrategy(getBreakStrategy())
                .setHyphenationFrequency(getHyphenationFrequency())
                .build();
        if (layout.getHeight() > params.bounds.height()) {
            return false;
        }
        // A line that ends between two letters has broken a word.
        for (int i = 0; i < layout.getLineCount() - 1; i++) {
            int end = layout.getLineEnd(i);
            if (Character.isLetterOrDigit(text.charAt(end - 1)) && Character.isLetterOrDigit(text.charAt(end))) {
                return false;
            }
        }
        return true;
    }
}
