/*
 * Bundles the auto-resizing text view, the paint used to measure its text and a bounds rectangle
 * that starts empty, as that view's size tester.
 */
package app.widget;

import android.graphics.RectF;
import android.text.TextPaint;

import com.lanlevio.Custom.AutoResizeTextView;

public class ResizeParams implements AutoResizeTextView.SizeTester {
    public final AutoResizeTextView view;
    public final TextPaint paint;
    public final RectF bounds;

    public ResizeParams(AutoResizeTextView container, TextPaint textPaint) {
        view = container;
        paint = textPaint;
        bounds = new RectF();
    }
}
