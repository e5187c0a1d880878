/*
 * Launches without a photo and checks the first screen. The wait dialog must be closed and the
 * font list must have one entry per file in the fonts asset folder. The top bar and the tool bar
 * must show their views and labels in order.
 */
package com.Telmera.RomanticLoveFrames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class LaunchTest extends EditorTestBase {
    @Test
    public void launchShowsTheEditorAndClosesTheWaitDialogOnceTheAssetsAreRead() throws Exception {
        launch(null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(activity.getAssets().list("fonts").length, activity.fontList.getAdapter().getCount());
        assertTrue(activity.fontNames.length > 0);
        for (int id : new int[] {R.id.back_btn, R.id.save_btn, R.id.share_btn, R.id.adView, R.id.MainLayout, R.id.mainmenu}) {
            View view = activity.findViewById(id);
            // isShown needs the view and all of its ancestors to be visible; a non-zero size shows
            // that the view was laid out.
            assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        }
        String words = "";
        for (int id : new int[] {R.id.txt_gall, R.id.txt_cam, R.id.txt_crop, R.id.txt_rotage, R.id.txt_fillter, R.id.txt_frames, R.id.txt_txt, R.id.txt_sticker}) {
            words += ((TextView) activity.findViewById(id)).getText() + " ";
        }
        assertEquals("Gallery Camera Crop Rotate Filter Frames Text Sticker ", words);
        String top = "";
        for (int i = 0; i < activity.topMenu.getChildCount(); i++) {
            // Only text children are read, so the top bar's other views are skipped; each label
            // adds a trailing space.
            if (activity.topMenu.getChildAt(i) instanceof TextView) {
                top += ((TextView) activity.topMenu.getChildAt(i)).getText() + " ";
            }
        }
        assertEquals("Back Share Save ", top);
    }
}
