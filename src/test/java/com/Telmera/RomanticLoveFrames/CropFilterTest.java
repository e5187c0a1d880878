/*
 * Drives the crop and filter tools through their buttons on a 400x200 two-colour photo and checks
 * what the main image shows after apply or cancel. Where a step should keep a bitmap, it is
 * compared by identity with assertSame; where the step makes a new one, it is compared by size or
 * pixels.
 */
package com.Telmera.RomanticLoveFrames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;

public class CropFilterTest extends EditorTestBase {
    @Test
    public void cropGivesTheChosenRatioAndCancelKeepsThePhoto() throws Exception {
        launch(photo(400, 200));
        // Held so that cancel can be checked to leave this very bitmap shown.
        Bitmap photo = shown(activity.mainImage);
        click(R.id.subcrop);
        assertEquals(View.VISIBLE, activity.cropImageView.getVisibility());
        assertEquals(View.GONE, activity.mainImage.getVisibility());
        click(R.id.laysquare);
        click(R.id.llcancel);
        assertSame(photo, shown(activity.mainImage));
        assertEquals(View.GONE, activity.cropImageView.getVisibility());
        assertEquals(View.VISIBLE, activity.mainImage.getVisibility());

        // Each pass opens crop on the result of the pass before. From 400x200, freeform with no
        // handle moved keeps the pixels. 16:9 then keeps the height of 200, within one pixel, and
        // gives about 356 wide. The square then takes the shorter side, giving 200x200.
        for (int ratio : new int[] {R.id.layfreeform, R.id.lay169, R.id.laysquare}) {
            click(R.id.subcrop);
            Bitmap got = shown(activity.cropImageView);
            click(ratio);
            click(R.id.llapply);
            Bitmap out = shown(activity.mainImage);
            if (ratio == R.id.layfreeform) {
                assertTrue(out.sameAs(got));
            } else if (ratio == R.id.lay169) {
                assertEquals(16 / 9f, out.getWidth() / (float) out.getHeight(), 0.02f);
                assertEquals(got.getHeight(), out.getHeight(), 1);
            } else {
                int side = Math.min(got.getWidth(), got.getHeight());
                assertEquals(side, out.getWidth());
                assertEquals(side, out.getHeight());
            }
        }
    }

    @Test
    public void filterTapShowsTheLookupAndCancelRestores() throws Exception {
        launch(photo(400, 200));
        click(R.id.subfilter);
        View list = activity.effectList;
        String[] assets = activity.getAssets().list("filter");
        // The list has one item per file in the filter asset folder, and each item has its preview
        // drawable set.
        assertEquals(assets.length, activity.effectList.getChildCount());
        for (int i = 0; i < assets.length; i++) {
            assertNotNull(((ImageView) activity.effectList.getChildAt(i).findViewById(R.id.iveffect)).getDrawable());
        }
        tap(list, 2);
        assertTrue(activity.currentFilter instanceof jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter);
        assertEquals(View.VISIBLE, activity.effectSeekBar.getVisibility());
        Bitmap filtered = shown(activity.mainImage);
        // The main image shows the very bitmap that the GPU view captured.
        assertSame(activity.gpuImageView.capture(), filtered);
        click(R.id.llapply);
        assertSame(filtered, shown(activity.mainImage));
        assertEquals(View.GONE, activity.effectSeekBar.getVisibility());

        // Taken from the drawn view, so cancel is checked both by the bitmap it restores and by
        // the pixels on screen.
        Bitmap before = capture(activity.mainImage);
        click(R.id.subfilter);
        tap(list, 4);
        click(R.id.llcancel);
        assertSame(activity.editBitmap, shown(activity.mainImage));
        assertTrue(capture(activity.mainImage).sameAs(before));
    }
}
