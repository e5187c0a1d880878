/*
 * Drives the editor activity through its frame, sticker, crop, brush and text tools with a 200 by
 * 100 photo, and checks the results by reading pixels from asset images, overlays and the main
 * image. Each test launches through the inherited helpers, then clicks tool buttons, taps list
 * items or feeds raw touch events, and waits with settle before reading state. Expected colours
 * come from decoding the same asset files the app shows, so the checks hold whatever the asset art
 * looks like. Apply is expected to bake the overlay or stickers into the main image, and cancel to
 * leave the earlier bitmap in place.
 */
package com.Telmera.RomanticLoveFrames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.InputStream;

import org.junit.Test;

import app.widget.StickerView;

public class StickerFrameListTest extends EditorTestBase {
    /**
     * The frame tool shows one overlay; cancel must leave the photo clean and apply must bake the
     * frame in.
     */
    @Test
    public void frameToolListsFramesLaysOneOverAndApplyBakesItCancelLeavesClean() throws Exception {
        launch(photo(200, 100));
        click(R.id.subborder);
        // The list must hold one entry per file in the frame asset folder, in the order
        // AssetManager.list returns them, and each entry's image is tagged with its asset path.
        String[] frames = activity.getAssets().list("frame");
        assertEquals(frames.length, activity.effectList.getChildCount());
        for (int i = 0; i < frames.length; i++) {
            assertEquals("frame/" + frames[i], activity.effectList.getChildAt(i).findViewById(R.id.iveffect).getTag());
        }
        tap(activity.effectList, 1);
        // With xy 0, assetPixel reads the frame asset's top-left pixel, which is the colour the
        // overlay should show at its own corner.
        int frameColor = assetPixel("frame/" + frames[1], 0);
        assertEquals(frameColor, shown(activity.frameOverlay).getPixel(0, 0));
        click(R.id.llcancel);
        // Cancel must remove the overlay and leave the photo's red left edge visible in the inner
        // layout.
        assertNull(shown(activity.frameOverlay));
        assertEquals(Color.RED, capture(activity.innerLayout).getPixel(0, 0));
        click(R.id.subborder);
        tap(activity.effectList, 1);
        click(R.id.llapply);
        assertNull(shown(activity.frameOverlay));
        // After apply, both corners take the frame colour. The point three quarters across and
        // halfway down (150, 50 when the result is 200 by 100) must still show the photo's blue,
        // so the frame is expected to leave that area open.
        Bitmap result = shown(activity.mainImage);
        assertEquals(frameColor, result.getPixel(0, 0));
        assertEquals(frameColor, result.getPixel(result.getWidth() - 1, result.getHeight() - 1));
        assertEquals(Color.BLUE, result.getPixel(result.getWidth() * 3 / 4, result.getHeight() / 2));
    }

    /**
     * Each category button must refill the grid, and a grid tap either adds a sticker or changes
     * the selected one.
     */
    @Test
    public void stickerCategoriesFillTheGridAndATapAddsOrChangesASticker() throws Exception {
        launch(photo(200, 100));
        click(R.id.substicker);
        GridView grid = activity.stickerGrid;
        assertEquals(View.VISIBLE, grid.getVisibility());
        // The grid opens on category 1.
        checkGrid(1);
        int[] buttons = {R.id.ivchuck, R.id.ivemotion, R.id.ivflower, R.id.ivglasses, R.id.ivheart, R.id.ivanimal};
        // Button i shows category i + 2, except the last one: at i = 5, i + 2 is 7, which is above
        // 6, so the expected category wraps to 1.
        for (int i = 0; i < 6; i++) {
            click(buttons[i]);
            checkGrid(i + 2 > 6 ? 1 : i + 2);
        }
        // Item 1 of category 1 must add a sticker whose centre pixel matches pixel (32, 32) of
        // s1_1.png. The test waits with settle until the sticker has a drawable before it reads
        // it.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        StickerView sticker = (StickerView) activity.clipartLayout.getChildAt(0);
        settle(() -> sticker.imageView.getDrawable() != null);
        assertEquals(assetPixel("sticker/stic_cat_1/s1_1.png", 32), centre(sticker.imageView));
        // With category 2 showing, a down and up on the sticker selects it. The next grid tap must
        // swap its image for s2_0.png rather than add a second sticker, and the child count
        // staying at 1 checks this.
        click(R.id.ivchuck);
        touch(sticker.imageView, MotionEvent.ACTION_DOWN, 20, 30);
        touch(sticker.imageView, MotionEvent.ACTION_UP, 20, 30);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        int next = assetPixel("sticker/stic_cat_2/s2_0.png", 32);
        settle(() -> sticker.imageView.getDrawable() != null && centre(sticker.imageView) == next);
        assertEquals(1, activity.clipartLayout.getChildCount());
    }

    /**
     * Tests the drag, zoom, rotate and close handles of a sticker.
     */
    @Test
    public void stickerDragZoomRotateAndClose() throws Exception {
        StickerView sticker = addSticker();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) sticker.getLayoutParams();
        int left = params.leftMargin, top = params.topMargin, width = sticker.getWidth();
        // A drag from (10, 10) to (40, 30) must move the sticker by the same delta, so its margins
        // grow by 30 and 20.
        touch(sticker.imageView, MotionEvent.ACTION_DOWN, 10, 10);
        touch(sticker.imageView, MotionEvent.ACTION_MOVE, 40, 30);
        touch(sticker.imageView, MotionEvent.ACTION_UP, 40, 30);
        assertEquals(left + 30, params.leftMargin);
        assertEquals(top + 20, params.topMargin);
        settle();
        // Dragging the zoom handle 20 px to the right must widen the sticker by 40 and pull its
        // left margin back by 20. The growth is split evenly across both sides, so the centre
        // stays put.
        touch(sticker.zoomButton, MotionEvent.ACTION_DOWN, 100, 100);
        touch(sticker.zoomButton, MotionEvent.ACTION_MOVE, 120, 100);
        touch(sticker.zoomButton, MotionEvent.ACTION_UP, 120, 100);
        assertEquals(width + 40, params.width);
        assertEquals(left + 30 - 20, params.leftMargin);
        settle();
        int[] at = new int[2];
        activity.clipartLayout.getLocationOnScreen(at);
        // cx, cy is the sticker's centre on screen: the layer's screen position plus the sticker's
        // margins plus half its size.
        int cx = at[0] + params.leftMargin + sticker.getWidth() / 2;
        int cy = at[1] + params.topMargin + sticker.getHeight() / 2;
        // Pressing 50 px right of the centre and moving to 50 px below it sweeps a quarter turn in
        // screen coordinates, where y grows downwards, so the rotation must read exactly 90.
        touch(sticker.rotateButton, MotionEvent.ACTION_DOWN, cx + 50, cy);
        touch(sticker.rotateButton, MotionEvent.ACTION_MOVE, cx, cy + 50);
        assertEquals(90f, sticker.getRotation(), 0f);
        touch(sticker.rotateButton, MotionEvent.ACTION_UP, cx, cy + 50);
        // Turned a quarter, the sticker's height lies across the screen: a drag outwards to the left grows it.
        width = params.width;
        int height = sticker.getHeight();
        // A 30 px drag to the left must add 60 to the height, twice the drag as in the unturned
        // case, and leave the width as it was.
        touch(sticker.zoomButton, MotionEvent.ACTION_DOWN, 100, 100);
        touch(sticker.zoomButton, MotionEvent.ACTION_MOVE, 70, 100);
        assertEquals(width + "x" + (height + 60), params.width + "x" + params.height);
        sticker.closeButton.performClick();
        assertEquals(0, activity.clipartLayout.getChildCount());
    }

    /**
     * Runs the crop tool and checks the cut that becomes a sticker.
     */
    @Test
    public void cropToolCutsTheCroppedPhotoIntoANewSticker() throws Exception {
        launch(photo(200, 100));
        click(R.id.substicker);
        // The crop tool swaps the main image out for the crop view, and crop done swaps them back.
        click(R.id.ivCroptool);
        assertEquals(View.VISIBLE, activity.cropImageView.getVisibility());
        assertEquals(View.GONE, activity.mainImage.getVisibility());
        click(R.id.ivCropdone);
        assertEquals(View.GONE, activity.cropImageView.getVisibility());
        assertEquals(View.VISIBLE, activity.mainImage.getVisibility());
        // The new sticker must show a bitmap equal in pixels to what the crop view returns from
        // getCroppedImage.
        StickerView sticker = (StickerView) activity.clipartLayout.getChildAt(0);
        Bitmap cut = shown(sticker.imageView);
        assertTrue(cut.sameAs(activity.cropImageView.getCroppedImage()));
        // Halfway down, the cut must still be red at its left edge and blue at its right edge.
        assertEquals(Color.RED, cut.getPixel(0, cut.getHeight() / 2));
        assertEquals(Color.BLUE, cut.getPixel(cut.getWidth() - 1, cut.getHeight() / 2));
    }

    /**
     * Tests that apply flattens a sticker into the photo and cancel drops it.
     */
    @Test
    public void stickerApplyFlattensIntoThePhotoAndCancelDropsIt() throws Exception {
        StickerView sticker = addSticker();
        // x, y is the sticker's centre in layer coordinates. The flattened image is read at that
        // same point, so the test expects the main image to share the layer's coordinates.
        int x = sticker.getLeft() + sticker.getWidth() / 2, y = sticker.getTop() + sticker.getHeight() / 2;
        int color = centre(sticker.imageView);
        click(R.id.llapply);
        assertEquals(0, activity.clipartLayout.getChildCount());
        Bitmap flat = shown(activity.mainImage);
        assertEquals(color, flat.getPixel(x, y));
        click(R.id.substicker);
        // Cancel must drop the new sticker and leave the very same bitmap object in the main
        // image, not a redrawn copy.
        activity.stickerGrid.performItemClick(activity.stickerGrid.getChildAt(0), 0, 0);
        settle();
        assertEquals(1, activity.clipartLayout.getChildCount());
        click(R.id.llcancel);
        assertEquals(0, activity.clipartLayout.getChildCount());
        assertSame(flat, shown(activity.mainImage));
    }

    /**
     * Tests sideways scrolling and taps on the colour list and the font list.
     */
    @Test
    public void colourAndFontListsScrollSidewaysAndReportTaps() throws Exception {
        launch(photo(200, 100));
        click(R.id.subbrush);
        View colors = activity.colorList;
        // A 200 px swipe to the left must scroll item 5 left by exactly 200 px.
        int left = activity.colorList.getChildAt(5).getLeft(), y = colors.getHeight() / 2;
        swipe(colors, 300, y, 100, y);
        assertEquals(left - 200, activity.colorList.getChildAt(5).getLeft());
        // After picking colour 5, a stroke along y = 50 from x 20 to x 120 must paint its midpoint
        // (70, 50) in colors[5].
        tap(activity.colorList, 5);
        swipe(activity.drawingView, 20, 50, 120, 50);
        assertEquals(activity.colors[5], capture(activity.drawingView).getPixel(70, 50));
        // A 300 px swipe to the right must bring item 5 back only to its first position, so
        // scrolling stops at the start of the list.
        swipe(colors, 10, y, 310, y);
        assertEquals(left, activity.colorList.getChildAt(5).getLeft());
        click(R.id.llcancel);
        click(R.id.subtext);
        View last = activity.fontList.getChildAt(2);
        assertEquals(View.VISIBLE, activity.fontList.getVisibility());
        int fontLeft = last.getLeft();
        // A swipe on the font list must not move its third item.
        swipe(activity.fontList, 200, 10, 10, 10);
        assertEquals(fontLeft, last.getLeft());
        tap(activity.fontList, 2);
        assertEquals(2, activity.fontIndex);
    }

    /**
     * Launches the editor, opens the sticker tool and taps the first grid item. It then waits
     * until the new sticker has both a drawable and a laid-out width, because the callers read its
     * size and margins.
     */
    private StickerView addSticker() throws Exception {
        launch(photo(200, 100));
        click(R.id.substicker);
        activity.stickerGrid.performItemClick(activity.stickerGrid.getChildAt(0), 0, 0);
        StickerView sticker = (StickerView) activity.clipartLayout.getChildAt(0);
        settle(() -> sticker.imageView.getDrawable() != null && sticker.getWidth() > 0);
        return sticker;
    }

    /**
     * The first grid cell must be tagged with s<category>_0.png, and its centre pixel must equal
     * pixel (32, 32) of that asset.
     */
    private void checkGrid(int category) throws Exception {
        String name = "s" + category + "_0.png";
        ImageView item = activity.stickerGrid.getChildAt(0).findViewById(R.id.ivStickerListItem);
        assertEquals(name, item.getTag());
        assertEquals(assetPixel("sticker/stic_cat_" + category + "/" + name, 32), centre(item));
    }

    /**
     * Decodes an asset and returns its pixel at (xy, xy); try-with-resources closes the stream.
     */
    private int assetPixel(String path, int xy) throws Exception {
        try (InputStream in = activity.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in).getPixel(xy, xy);
        }
    }

    /**
     * Returns the pixel at (width / 2, height / 2) of the bitmap the view shows, using integer
     * division.
     */
    private static int centre(ImageView view) {
        Bitmap bitmap = shown(view);
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

}
