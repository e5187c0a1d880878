/*
 * Exercises the text tool with a 300 by 200 photo. Tapping a font adds a RotatableTextView box to
 * the clipart layer, and later font taps, key events and handle drags act on the newest box. Fonts
 * are told apart by drawing a sample word in each typeface and comparing the bitmaps, and colours
 * by counting matching pixels in captured views. Apply is expected to draw the text into the main
 * image without the box's handles, and cancel to keep the previous bitmap.
 */
package com.Telmera.RomanticLoveFrames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import app.widget.RotatableTextView;
import com.lanlevio.Custom.AutoResizeTextView;

import org.junit.Test;

/** Issue 5: the text tool, driven from the launcher intent with a photo. */
public class TextToolTest extends EditorTestBase {
    @Test
    public void fontTapAddsABoxAndAnotherTapChangesItsFont() throws Exception {
        launch(photo(300, 200));
        click(R.id.subtext);
        assertEquals(View.VISIBLE, activity.fontList.getVisibility());
        // The colour and adjust buttons must stay disabled until a box exists, and adding one must
        // enable both.
        assertFalse(activity.textColorButton.isEnabled() || activity.adjustTextButton.isEnabled());
        tap(activity.fontList, 2);
        assertEquals(1, activity.clipartLayout.getChildCount());
        AutoResizeTextView text = box().textView;
        assertEquals(activity.getString(R.string.text), text.getText().toString());
        // Typefaces are compared by rendering, since two loads of the same font are separate
        // objects.
        assertTrue(sample(font(2)).sameAs(sample(text.getTypeface())));
        assertTrue(activity.textColorButton.isEnabled() && activity.adjustTextButton.isEnabled());
        // A second font tap while the box is selected must change the box's typeface rather than
        // add a box.
        tap(activity.fontList, 0);
        assertEquals(1, activity.clipartLayout.getChildCount());
        assertTrue(sample(font(0)).sameAs(sample(text.getTypeface())));
        assertFalse(sample(font(2)).sameAs(sample(text.getTypeface())));
    }

    @Test
    public void doubleTapClearsThePlaceholderAndTypedTextFitsTheBox() throws Exception {
        openWithBox();
        AutoResizeTextView text = box().textView;
        // A double tap must clear the placeholder text.
        doubleTap(text);
        assertEquals("", text.getText().toString());
        // Key events are sent through the activity, and the box must end up holding them as
        // lowercase "hi".
        for (int key : new int[] {KeyEvent.KEYCODE_H, KeyEvent.KEYCODE_I}) {
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        settle();
        assertEquals("hi", text.getText().toString());
        // A down on the layer at (310, 200) deselects the box. A second double tap must then keep
        // the typed text, because only the placeholder is cleared.
        touch(activity.clipartLayout, MotionEvent.ACTION_DOWN, 310, 200);
        doubleTap(text);
        assertEquals("hi", text.getText().toString());
        float fitted = text.getTextSize();
        // The box is captured first so it is drawn before its size is read. The longer text must
        // shrink the size below the fitted one but keep it above 8, and the laid-out text must fit
        // within the box height.
        text.getEditableText().append(" there, this is a longer line of words");
        capture(box());
        assertTrue(text.getTextSize() < fitted && text.getTextSize() > 8);
        assertTrue(text.getLayout().getHeight() <= text.getHeight());
        // Each append doubles the text, so after six rounds it is 64 times longer, and the size is
        // expected to stop at 8.
        for (int i = 0; i < 6; i++) {
            text.getEditableText().append(text.getText());
        }
        assertEquals(8f, text.getTextSize(), 0f);
    }

    @Test
    public void colourModesStylesAlignmentAndTransparency() throws Exception {
        openWithBox();
        RotatableTextView box = box();
        AutoResizeTextView text = box.textView;
        int[] colors = activity.colors;
        click(R.id.ivcolortext);
        assertEquals(View.VISIBLE, activity.colorList.getVisibility());
        // Simple mode colours the text itself, so more than 20 near-opaque pixels of colors[0]
        // must show in the box.
        click(R.id.ivadjusttext);
        click(R.id.ivtextsimple);
        pickColour(0);
        assertEquals(colors[0], text.getCurrentTextColor());
        assertTrue(count(capture(box), colors[0], 250) > 20);
        // Border mode with colour 6 adds an outline in colors[6] while the fill and the text
        // colour stay colors[0].
        click(R.id.ivadjusttext);
        click(R.id.ivtextborder);
        pickColour(6);
        Bitmap outlined = capture(text);
        assertTrue(count(outlined, colors[6], 250) > 20 && count(outlined, colors[0], 250) > 0);
        assertEquals(colors[0], text.getCurrentTextColor());
        // Shadow mode stores colour 3 on the text's shadow. The shadow pixels are counted at any
        // nonzero alpha, and no colors[6] outline pixel may remain, so this mode must drop the
        // border.
        click(R.id.ivadjusttext);
        click(R.id.ivtextshadow);
        pickColour(3);
        assertEquals(colors[3], text.shadow.color);
        Bitmap shadowed = capture(text);
        assertTrue(count(shadowed, colors[3], 1) > 20 && count(shadowed, colors[6], 250) == 0);

        click(R.id.ivadjusttext);
        click(R.id.ivtextbold);
        assertTrue(text.getTypeface().isBold());
        click(R.id.ivtextitalic);
        assertTrue(text.getTypeface().isItalic());
        int[] gravities = {Gravity.LEFT, Gravity.CENTER_HORIZONTAL, Gravity.RIGHT};
        int[] buttons = {R.id.ivgravityleft, R.id.ivgravitycenter, R.id.ivgravityright};
        // Masking with HORIZONTAL_GRAVITY_MASK ignores the vertical part of the gravity.
        for (int i = 0; i < 3; i++) {
            click(buttons[i]);
            assertEquals(gravities[i], text.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        }
        SeekBar bar = activity.transparencySeekBar;
        // Dragging the thumb from the right end to the middle leaves the progress near half. The
        // alpha must equal progress / 100 and lie between 0.3 and 0.7.
        swipe(bar, bar.getWidth() - 1, bar.getHeight() / 2f, bar.getWidth() / 2f, bar.getHeight() / 2f);
        assertEquals(bar.getProgress() / 100f, text.getAlpha(), 0.001f);
        assertTrue(text.getAlpha() > 0.3f && text.getAlpha() < 0.7f);
        // At that alpha no text pixel reaches alpha 250, so the count of opaque colors[0] pixels
        // must fall to zero.
        assertEquals(0, count(capture(box), colors[0], 250));
    }

    @Test
    public void handlesMoveResizeTurnAndCloseTheBoxAndEmptyBoxesGo() throws Exception {
        openWithBox();
        RotatableTextView box = box();
        // A drag of (30, 20) on the text must place the box at left 30, top 20, so the box starts
        // at the layer's origin.
        drag(box.textView, 100, 100, 30, 20);
        assertEquals(30, box.getLeft());
        assertEquals(20, box.getTop());
        int width = box.getWidth(), height = box.getHeight();
        // A drag of (-20, 10) on the zoom handle must narrow the box by more than 30 and heighten
        // it by more than 15.
        drag(box.zoomButton, 200, 200, -20, 10);
        assertTrue(box.getWidth() < width - 30 && box.getHeight() > height + 15);
        int[] at = new int[2];
        box.getLocationOnScreen(at);
        // Pressing 50 px right of the box's screen centre and moving to 50 px below it is a
        // quarter turn, since screen y grows downwards.
        int x = at[0] + box.getWidth() / 2, y = at[1] + box.getHeight() / 2;
        touch(box.rotateButton, MotionEvent.ACTION_DOWN, x + 50, y);
        touch(box.rotateButton, MotionEvent.ACTION_MOVE, x, y + 50);
        touch(box.rotateButton, MotionEvent.ACTION_UP, x, y + 50);
        assertEquals(90f, box.getRotation(), 0f);
        // Turned a quarter, the box's height lies across the screen: a drag outwards to the left grows it.
        width = box.getWidth();
        height = box.getHeight();
        // A 30 px drag to the left must add 60 to the height and leave the width as it was.
        drag(box.zoomButton, 200, 200, -30, 0);
        assertEquals(width + "x" + (height + 60), box.getWidth() + "x" + box.getHeight());
        box.closeButton.performClick();
        settle();
        assertEquals(0, activity.clipartLayout.getChildCount());

        // Two boxes in a row, both emptied: one touch on the clipart layer drops both. The layer
        // takes no touch, so of a touch it sees only the down (MainLayout, under it, deselects too).
        tap(activity.fontList, 0);
        // This down deselects the first box, so the next font tap adds a second box instead of
        // changing the first one's font.
        touch(activity.clipartLayout, MotionEvent.ACTION_DOWN, 310, 200);
        tap(activity.fontList, 1);
        assertEquals(2, activity.clipartLayout.getChildCount());
        // The id counter is read once both boxes exist, so the drop can be measured against it.
        int ids = activity.viewIdCounter;
        for (int i = 0; i < 2; i++) {
            ((RotatableTextView) activity.clipartLayout.getChildAt(i)).textView.getEditableText().clear();
        }
        // A single down on the layer must remove every box whose text is empty.
        touch(activity.clipartLayout, MotionEvent.ACTION_DOWN, 310, 200);
        assertEquals(0, activity.clipartLayout.getChildCount());
        assertEquals(ids - 1, activity.viewIdCounter); // only the box with the last id gives it back
    }

    @Test
    public void applyFlattensTheTextAndCancelDropsIt() throws Exception {
        // Cancel must keep the same photo bitmap object, remove the box, and leave no opaque black
        // text anywhere in the resize layout.
        openWithBox();
        Bitmap photo = shown(activity.mainImage);
        click(R.id.llcancel);
        assertSame(photo, shown(activity.mainImage));
        assertEquals(0, activity.clipartLayout.getChildCount());
        assertEquals(0, count(capture(activity.resizeLayout), Color.BLACK, 250));

        click(R.id.subtext);
        tap(activity.fontList, 0);
        RotatableTextView box = box();
        click(R.id.llapply);
        assertEquals(0, activity.clipartLayout.getChildCount());
        Bitmap result = shown(activity.mainImage);
        // The box's rectangle is cut from the result at the box's layout position. More than 50
        // black pixels there, and a black count equal to the whole image's, mean all of the text
        // landed inside the box's area.
        Bitmap textArea = Bitmap.createBitmap(result, box.getLeft(), box.getTop(), box.getWidth(), box.getHeight());
        assertTrue(count(textArea, Color.BLACK, 250) > 50);
        assertEquals(count(result, Color.BLACK, 250), count(textArea, Color.BLACK, 250));
        assertEquals(0, count(result, 0xFFE53935, 250)); // no close handle baked in
    }

    /** Launches with a photo, opens the text tool and taps the first font. */
    private void openWithBox() throws Exception {
        launch(photo(300, 200));
        click(R.id.subtext);
        tap(activity.fontList, 0);
    }

    /** The newest text box in the clipart layer. */
    private RotatableTextView box() {
        return (RotatableTextView) activity.clipartLayout.getChildAt(activity.clipartLayout.getChildCount() - 1);
    }

    /** Opens the colour list and taps swatch i. */
    private void pickColour(int i) {
        click(R.id.ivcolortext);
        tap(activity.colorList, i);
    }

    /**
     * Loads the typeface named by fontNames[i] from the fonts asset folder.
     */
    private Typeface font(int i) {
        return Typeface.createFromAsset(activity.getAssets(), "fonts/" + activity.fontNames[i]);
    }

    /** A word drawn in the typeface, to tell fonts apart. */
    private static Bitmap sample(Typeface typeface) {
        // Draws "Agi" at size 30 with its baseline at y 30 on a 120 by 40 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(120, 40, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setTypeface(typeface);
        paint.setTextSize(30);
        new Canvas(bitmap).drawText("Agi", 0, 30, paint);
        return bitmap;
    }

    /** Pixels of at least the given alpha whose colour is within 16 of c on each channel. */
    private static int count(Bitmap bitmap, int c, int alpha) {
        int n = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                int p = bitmap.getPixel(x, y);
                // Each channel may differ from the target by up to 16, so slightly shaded edge
                // pixels still count. For example, with c pure red, (250, 10, 0) counts and (230,
                // 0, 0) does not.
                n += Color.alpha(p) >= alpha && Math.abs(Color.red(p) - Color.red(c)) <= 16
                        && Math.abs(Color.green(p) - Color.green(c)) <= 16 && Math.abs(Color.blue(p) - Color.blue(c)) <= 16 ? 1 : 0;
            }
        }
        return n;
    }

    /** Two taps 100 ms apart, with no time passing for the looper in between. */
    private void doubleTap(View view) {
        // i from 0 to 3 alternates down, up, down, up at (20, 20), with a single settle only after
        // all four events.
        for (int i = 0; i < 4; i++) {
            touch(view, i % 2 == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP, 20, 20);
        }
        settle();
    }

    /**
     * Taps a point in the view, then waits with settle.
     */
    private void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
        settle();
    }

    /** A drag by (dx, dy) from (x, y), in raw coordinates, then a layout pass. */
    private void drag(View view, float x, float y, float dx, float dy) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_MOVE, x + dx, y + dy);
        touch(view, MotionEvent.ACTION_UP, x + dx, y + dy);
        settle();
    }

}
