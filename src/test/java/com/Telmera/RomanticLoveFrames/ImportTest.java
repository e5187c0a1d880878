/*
 * Checks the ways a photo reaches the main image: the launch intent, a gallery pick and the
 * camera. Also checks the rotate tool, and what each tool does when there is no photo. Gallery and
 * camera answers are delivered through Robolectric's shadow activity, and serve() makes the
 * content resolver hand back a test photo's bytes for the answered uri. Orientation is judged from
 * the test photo's red left half and blue right half.
 */
package com.Telmera.RomanticLoveFrames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** Issue 2: a photo comes in (caller, gallery, camera), the rotate tool, tools without a photo. */
public class ImportTest extends EditorTestBase {
    /** Asserts the shown photo's size and the colours at its left/top edge and at its right/bottom edge. */
    private void assertShown(int w, int h, int first, int last) {
        Bitmap b = shown(activity.mainImage);
        assertEquals(w + "x" + h, b.getWidth() + "x" + b.getHeight());
        // A wide photo is sampled on its middle row, 2 px in from the left and right edges; a tall
        // one on its middle column, 2 px in from the top and bottom. For example, 80x120 is
        // sampled at (40, 2) and (40, 117).
        boolean wide = w > h;
        assertEquals(first, b.getPixel(wide ? 2 : w / 2, wide ? h / 2 : 2));
        assertEquals(last, b.getPixel(wide ? w - 3 : w / 2, wide ? h / 2 : h - 3));
    }

    /** Serves the photo's bytes for the uri as the content resolver's stream. */
    private void serve(Uri uri, File photo) throws Exception {
        byte[] bytes = Files.readAllBytes(photo.toPath());
        // The bytes are read once and every open gets a fresh stream, so the photo can be read
        // more than once.
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(bytes));
    }

    @Test
    public void callersImageIsFittedInThePhotoArea() throws Exception {
        launch(photo(200, 100));
        assertShown(200, 100, Color.RED, Color.BLUE);
        int width = activity.mainLayout.getWidth();
        // A 200x100 photo is 2:1, so the photo area keeps the full width and takes half of it as
        // its height.
        assertEquals(width, activity.resizeLayout.getWidth());
        assertEquals(width / 2, activity.resizeLayout.getHeight());
        assertEquals(width, activity.mainImage.getWidth());
    }

    @Test
    public void galleryPickShowsThePickedPhoto() throws Exception {
        launch(null);
        click(R.id.ivphotocaptured);
        IntentForResult sent = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, sent.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, sent.intent.getData());
        assertEquals(1456, sent.requestCode);
        // Any uri works here as long as serve() registers the same one.
        Uri picked = Uri.parse("content://test.photos/picked/7");
        serve(picked, photo(120, 80));
        shadowOf(activity).receiveResult(sent.intent, Activity.RESULT_OK, new Intent().setData(picked));
        settle();
        assertShown(120, 80, Color.RED, Color.BLUE);
    }

    @Test
    public void cameraResultIsTurnedUprightByItsOrientation() throws Exception {
        launch(null);
        takePhoto(photo(120, 80));
        assertShown(120, 80, Color.RED, Color.BLUE);
        File turned = photo(120, 80);
        ExifInterface exif = new ExifInterface(turned.getPath());
        // Only the orientation tag changes; the pixels stay 120x80.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        takePhoto(turned);
        // Taken a quarter turned: shown turned clockwise, its left (red) is now on top.
        assertShown(80, 120, Color.RED, Color.BLUE);
    }

    /** Presses the camera button and answers its request with the photo as the camera's output. */
    private void takePhoto(File taken) throws Exception {
        click(R.id.ivcameracapture);
        IntentForResult sent = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, sent.intent.getAction());
        assertEquals(111, sent.requestCode);
        Uri output = sent.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera writes to the activity's own output uri, so the answer carries no data and
        // the photo is served from that uri.
        assertEquals(activity.cameraUri, output);
        serve(output, taken);
        shadowOf(activity).receiveResult(sent.intent, Activity.RESULT_OK, null);
        settle();
    }

    @Test
    public void rotateToolTurnsAndFlipsAndApplyKeepsCancelRestores() throws Exception {
        launch(photo(200, 100));
        click(R.id.subrotate);
        assertEquals(View.VISIBLE, activity.rotateMenu.getVisibility());
        // A clockwise quarter turn makes 200x100 into 100x200 with the red left half on top; the
        // left turn then undoes it.
        click(R.id.ivrotateright);
        assertShown(100, 200, Color.RED, Color.BLUE);
        click(R.id.ivrotateleft);
        assertShown(200, 100, Color.RED, Color.BLUE);
        click(R.id.ivrotateright);
        // Cancel drops the pending right turn and brings back the 200x100 photo.
        click(R.id.llcancel);
        assertEquals(View.GONE, activity.rotateMenu.getVisibility());
        assertShown(200, 100, Color.RED, Color.BLUE);

        click(R.id.subrotate);
        click(R.id.ivfliphor);
        Bitmap flipped = shown(activity.mainImage);
        // A horizontal flip moves blue to the left edge.
        assertEquals(Color.BLUE, flipped.getPixel(2, flipped.getHeight() / 2));
        click(R.id.ivrotateleft);
        assertShown(100, 200, Color.BLUE, Color.RED);
        click(R.id.ivflipver);
        Bitmap mirrored = shown(activity.mainImage);
        assertEquals(Color.RED, mirrored.getPixel(mirrored.getWidth() / 2, 2));
        click(R.id.llapply);
        assertEquals(View.GONE, activity.rotateMenu.getVisibility());
        assertEquals(View.VISIBLE, activity.mainMenu.getVisibility());
        // Apply keeps the very bitmap that the last step produced.
        assertSame(mirrored, shown(activity.mainImage));
    }

    @Test
    public void toolsWithoutAPhotoAskForOneAndOpenNothing() throws Exception {
        launch(null);
        int[] tools = {R.id.subcrop, R.id.subrotate, R.id.subfilter, R.id.subblur, R.id.substicker, R.id.subbrush};
        for (int i = 0; i < tools.length; i++) {
            click(tools[i]);
            // Each press adds exactly one toast, so the count after tools[i] is i + 1. The main
            // menu stays up and the apply/cancel bar stays hidden.
            assertEquals(i + 1, ShadowToast.shownToastCount());
            assertEquals("Please import your image to editor !", ShadowToast.getTextOfLatestToast());
            assertEquals(View.VISIBLE, activity.mainMenu.getVisibility());
            assertEquals(View.GONE, activity.applyCancelLayout.getVisibility());
        }
        // None of the presses opened a tool's menu.
        for (View menu : new View[]{activity.cropMenu, activity.rotateMenu, activity.filterMenu, activity.seekMenu,
                activity.stickerMenu, activity.drawMenu}) {
            assertEquals(View.GONE, menu.getVisibility());
        }
    }
}
