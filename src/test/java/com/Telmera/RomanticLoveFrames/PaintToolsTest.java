/*
 * Paints with the brush, blur and mosaic tools through touch events and compares captures of the
 * painting view before and after. Each tool is also checked to put the painted picture on the main
 * image on apply, and to keep that bitmap through a later cancel. The rows checked follow the
 * stroke widths: a stroke along a row covers about half its width above and below it.
 */
package com.Telmera.RomanticLoveFrames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import java.util.Arrays;

import org.junit.Test;

public class PaintToolsTest extends EditorTestBase {
    /** The pixels of the rows y-12..y+11 between x 20 and 300. */
    private static int[] band(Bitmap bitmap, int y) {
        int[] pixels = new int[280 * 24];
        // A stride of 280 packs 24 rows of 280 pixels each, from x 20 to 299.
        bitmap.getPixels(pixels, 0, 280, 20, y - 12, 280, 24);
        return pixels;
    }

    @Test
    public void brushPaintsInColourSizeAndStyleErasesAndApplies() throws Exception {
        launch(photo(400, 200));
        click(R.id.subbrush);
        View drawing = activity.drawingView;
        Bitmap clean = capture(drawing);
        View swatch = activity.colorList.getChildAt(0);
        // A down and then an up at the first swatch's centre, sent to the list itself, picks
        // colors[0].
        touch(activity.colorList, MotionEvent.ACTION_DOWN, swatch.getWidth() / 2f, swatch.getHeight() / 2f);
        touch(activity.colorList, MotionEvent.ACTION_UP, swatch.getWidth() / 2f, swatch.getHeight() / 2f);
        activity.brushSizeSeekBar.setProgress(19);
        int[] styles = {R.id.ivdrawline, R.id.ivdrawdash, R.id.ivdrawblur, R.id.ivdrawembos};
        // Draws one line per style, at y 20, 60, 100 and 140.
        for (int i = 0; i < styles.length; i++) {
            click(styles[i]);
            swipe(drawing, 20, 20 + 40 * i, 300, 20 + 40 * i);
        }
        Bitmap drawn = capture(drawing);
        int colour = activity.colors[0];
        // The plain line at y 20 reaches rows 12 and 28 but not row 33.
        assertEquals(colour, drawn.getPixel(100, 12));
        assertEquals(colour, drawn.getPixel(250, 28));
        assertEquals(clean.getPixel(100, 33), drawn.getPixel(100, 33));
        for (int i = 1; i < styles.length; i++) {
            // Every styled band differs both from the plain line's band and from the clean view.
            assertFalse(Arrays.equals(band(drawn, 20), band(drawn, 20 + 40 * i)));
            assertFalse(Arrays.equals(band(clean, 20 + 40 * i), band(drawn, 20 + 40 * i)));
        }

        click(R.id.iverase);
        swipe(drawing, 20, 20, 300, 20);
        Bitmap erased = capture(drawing);
        assertEquals(Color.RED, erased.getPixel(100, 20));
        assertEquals(Color.BLUE, erased.getPixel(250, 20));
        // The eraser on the first line brings back the photo's colours, while the third line's
        // band stays as drawn.
        assertTrue(Arrays.equals(band(drawn, 100), band(erased, 100)));
        click(R.id.llapply);
        assertTrue(shown(activity.mainImage).sameAs(erased));
        assertEquals(View.GONE, drawing.getVisibility());

        Bitmap applied = shown(activity.mainImage);
        click(R.id.subbrush);
        swipe(drawing, 20, 60, 300, 60);
        click(R.id.llcancel);
        assertSame(applied, shown(activity.mainImage));

        // Dash keeps its gaps at a large width: the white stroke and the photo take turns.
        click(R.id.subbrush);
        activity.brushSizeSeekBar.setProgress(80);
        click(R.id.ivdrawdash);
        swipe(drawing, 20, 80, 300, 80);
        Bitmap dashed = capture(drawing);
        int turns = 0;
        for (int x = 21; x < 300; x++) {
            turns += (dashed.getPixel(x, 80) == Color.WHITE) != (dashed.getPixel(x - 1, 80) == Color.WHITE) ? 1 : 0;
        }
        // Each change between white and not white along row 80 counts as one turn; five or more
        // means the stroke is broken by several gaps.
        assertTrue("turns: " + turns, turns >= 5);
    }

    /** Paints with the blur or mosaic tool across the photo's edge at x 150; gives what it showed. */
    private Bitmap[] paintAcrossTheEdge(int tool) throws Exception {
        launch(photo(300, 320));
        click(tool);
        View view = activity.mosaicView;
        Bitmap clean = capture(view);
        swipe(view, 20, 30, 280, 30);
        View bar = activity.gpuSeekBar;
        // The bar is held down during the second swipe, so that swipe still paints at width 10;
        // the new width applies only after the release.
        touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() * 0.4f, bar.getHeight() / 2f);
        swipe(view, 20, 70, 280, 70);
        touch(bar, MotionEvent.ACTION_UP, bar.getWidth() * 0.4f, bar.getHeight() / 2f);
        swipe(view, 20, 120, 280, 120);
        Bitmap painted = capture(view);
        // Width 10 until the bar is released at 40%, then about 40.
        int[][] rows = {{30, 1}, {34, 1}, {39, 0}, {70, 1}, {74, 1}, {79, 0}, {103, 1}, {137, 1}, {145, 0}};
        for (int[] row : rows) {
            // Column 150 is the photo's colour edge; on a single colour the effect can leave
            // pixels unchanged, so changes show up at the edge. The width-40 path at y 120 covers
            // rows 103 and 137 but not row 145.
            assertEquals("row " + row[0], row[1] == 1, painted.getPixel(150, row[0]) != clean.getPixel(150, row[0]));
        }
        click(R.id.llapply);
        Bitmap applied = shown(activity.mainImage);
        assertTrue(applied.sameAs(painted));
        click(tool);
        swipe(view, 20, 200, 280, 200);
        click(R.id.llcancel);
        // Cancel drops a stroke made after the tool is reopened.
        assertSame(applied, shown(activity.mainImage));
        return new Bitmap[] {clean, painted};
    }

    @Test
    public void blurSoftensTheEdgeAlongThePath() throws Exception {
        Bitmap[] shots = paintAcrossTheEdge(R.id.subblur);
        int mixed = shots[1].getPixel(150, 120);
        // Blur mixes red into the blue side of the edge, where the clean view is pure blue.
        assertTrue(Color.red(mixed) > 0 && Color.blue(mixed) > 0);
        assertEquals(Color.BLUE, shots[0].getPixel(150, 120));
    }

    @Test
    public void mosaicPaintsSquareBlocksAlongThePath() throws Exception {
        Bitmap[] shots = paintAcrossTheEdge(R.id.submosaic);
        int[] block = new int[64];
        // The 8x8 square from x 144 to 151 lies in one mosaic block that straddles the edge. So it
        // is all red, even at x 151, which is blue in the clean view.
        shots[1].getPixels(block, 0, 8, 144, 112, 8, 8);
        for (int pixel : block) {
            assertEquals(Color.RED, pixel);
        }
        assertEquals(Color.BLUE, shots[0].getPixel(151, 112));
    }
}
