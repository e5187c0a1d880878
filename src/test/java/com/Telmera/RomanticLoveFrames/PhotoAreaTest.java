/*
 * Checks the photo area: drag and pinch as seen in the main image's matrix, save and share writing
 * a JPEG through the media store, the back button, and the gallery button's thumbnail. Media is
 * registered under the media authority. save() routes the content resolver's output for the
 * inserted row uri into a byte buffer, clicks the button, and waits until the given condition
 * holds before reading what was written.
 */
package com.Telmera.RomanticLoveFrames;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 7: pan and zoom, save, share, back, and the gallery button's thumbnail. */
public class PhotoAreaTest extends EditorTestBase {
    /**
     * The media store: its images' "_data" paths, oldest first; an insert gives row 1. (Robolectric's own
     * FakeMediaProvider refuses the app's "image/jpg", which a device's media store takes.)
     */
    public static class Media extends ContentProvider {
        /**
         * Returned by query, one row each in the _data column; the array is empty unless a test
         * sets it.
         */
        String[] paths = {};

        public boolean onCreate() {
            return true;
        }

        public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            // Gives only the _data column, whatever columns or filter the caller asks for.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (String path : paths) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }

        public Uri insert(Uri uri, ContentValues values) {
            // Every insert gives the same row, which is the uri under which save() registers its
            // output stream.
            return row();
        }

        public String getType(Uri uri) { return null; }

        public int delete(Uri uri, String where, String[] args) { return 0; }

        public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }

    /** The image matrix as {scale x, scale y, translate x, translate y}. */
    private float[] matrix() {
        float[] v = new float[9];
        activity.mainImage.getImageMatrix().getValues(v);
        // Skew and perspective entries are left out, so the four values describe only scale and
        // translation.
        return new float[]{v[Matrix.MSCALE_X], v[Matrix.MSCALE_Y], v[Matrix.MTRANS_X], v[Matrix.MTRANS_Y]};
    }

    /** One touch event on the main image with a pointer at each (x, y) pair. */
    private void touch(int action, float... xy) {
        // Pointer i gets id i and the i-th (x, y) pair, and all the pointers share one time stamp.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long t = SystemClock.uptimeMillis();
        // Sets x and y precision to 1 and leaves meta state, buttons, device, edge flags, source
        // and flags at zero.
        activity.mainImage.dispatchTouchEvent(MotionEvent.obtain(t, t, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /** Taps save or share, waits for the result, checks the JPEG written to the new media row; answers its values. */
    private ContentValues save(int button, java.util.function.BooleanSupplier done) throws Exception {
        // Set up before launch so that every media store call the activity makes reaches this
        // provider.
        Robolectric.setupContentProvider(Media.class, "media");
        launch(photo(200, 100));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Whatever the activity writes to row 1 lands in out.
        shadowOf(activity.getContentResolver()).registerOutputStream(row(), out);
        click(button);
        settle(done);
        ShadowContentResolver.InsertStatement insert = shadowOf(activity.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.getUri());
        assertEquals("DCIM/Photo Editor", insert.getContentValues().getAsString("relative_path"));
        byte[] jpeg = out.toByteArray();
        // The first two bytes, read big-endian, must be 0xFFD8, the JPEG start-of-image marker.
        assertEquals(0xFFD8, (jpeg[0] & 0xFF) << 8 | jpeg[1] & 0xFF);
        Bitmap saved = BitmapFactory.decodeByteArray(out.toByteArray(), 0, out.size());
        assertEquals(activity.imageWidth + "x" + activity.imageHeight, saved.getWidth() + "x" + saved.getHeight());
        // Samples 3 px in from the top corners: red on the left, blue on the right, with room for
        // JPEG loss.
        assertTrue(Color.red(saved.getPixel(3, 3)) > 200 && Color.blue(saved.getPixel(saved.getWidth() - 3, 3)) > 200);
        return insert.getContentValues();
    }

    private static Uri row() {
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1);
    }

    @Test
    public void dragPansAndPinchZoomsFromWhereThePhotoIs() throws Exception {
        launch(photo(200, 100));
        float[] m0 = matrix();
        swipe(activity.mainImage, 50, 50, 80, 70);
        // A drag of (30, 20) moves the photo by the same amount and leaves the scale alone.
        assertArrayEquals(new float[]{m0[0], m0[1], m0[2] + 30, m0[3] + 20}, matrix(), 1e-3f);
        swipe(activity.mainImage, 10, 10, 20, 10);
        float[] m2 = matrix();
        // A second drag of (10, 0) adds to the first, for 40 and 20 in all, so each drag starts
        // from where the photo already is.
        assertArrayEquals(new float[]{m0[0], m0[1], m0[2] + 40, m0[3] + 20}, m2, 1e-3f);
        // Fingers 20 px apart around (50, 50) spread to 40 px: twice the size about that point.
        touch(MotionEvent.ACTION_DOWN, 40, 50);
        // The second finger goes down; its pointer index, 1, sits in the action's pointer-index
        // bits.
        touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 40, 50, 60, 50);
        touch(MotionEvent.ACTION_MOVE, 30, 50, 70, 50);
        touch(MotionEvent.ACTION_UP, 30, 50);
        // Zooming by 2 about the focus (50, 50) doubles the scale and maps each translation t to
        // 50 + 2 * (t - 50).
        assertArrayEquals(new float[]{2 * m2[0], 2 * m2[1], 50 + 2 * (m2[2] - 50), 50 + 2 * (m2[3] - 50)}, matrix(), 1e-3f);
    }

    @Test
    public void saveWritesAJpegUnderDcimAndSaysWhere() throws Exception {
        String said = "Image is saved at ";
        // String.valueOf turns a null toast text into the text null rather than throwing, so the
        // check can run before any toast appears.
        String name = save(R.id.save_btn, () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(said))
                .getAsString("_display_name");
        assertEquals(said + "DCIM/Photo Editor/" + name, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSavesAndOffersTheImageInAChooser() throws Exception {
        // Done once the activity has queued an activity start.
        save(R.id.share_btn, () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared stream is the very row that the save inserted.
        assertEquals(row(), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void backCancelsAnOpenToolElseAsksToClose() throws Exception {
        launch(photo(200, 100));
        click(R.id.back_btn);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Close Edit Photo", ((TextView) dialog.findViewById(R.id.ti_text)).getText().toString());
        // With no tool open, back asks to close; btn_2 dismisses the dialog and the activity keeps
        // running.
        dialog.findViewById(R.id.btn_2).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        click(R.id.subrotate);
        click(R.id.ivrotateright);
        activity.onBackPressed();
        settle();
        assertEquals(View.GONE, activity.rotateMenu.getVisibility());
        assertEquals(View.VISIBLE, activity.mainMenu.getVisibility());
        // Back with the rotate tool open cancels the tool, so the right turn is undone and the
        // photo is 200 wide again.
        assertEquals(200, shown(activity.mainImage).getWidth());

        // The first back after a tool has closed only clears that state; the next one asks.
        activity.onBackPressed();
        activity.onBackPressed();
        settle();
        Dialog again = ShadowDialog.getLatestDialog();
        assertNotSame(dialog, again);
        // btn_1 on the second dialog finishes the activity.
        again.findViewById(R.id.btn_1).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void galleryButtonShowsTheNewestPhotoInTheMediaStore() throws Exception {
        Media media = Robolectric.setupContentProvider(Media.class, "media");
        // The paths are oldest first, so the newest is the real 300x100 photo and the missing
        // oldest path is passed over.
        media.paths = new String[]{"/missing/oldest.png", photo(300, 100).getPath()};
        launch(null);
        Bitmap thumbnail = shown(activity.galleryButton);
        assertEquals(200, thumbnail.getWidth());
        assertEquals(200, thumbnail.getHeight());
        // Red at x 20 and blue at x 180 of the 200x200 thumbnail show that the photo's left and
        // right halves are kept.
        assertEquals(Color.RED, thumbnail.getPixel(20, 100));
        assertEquals(Color.BLUE, thumbnail.getPixel(180, 100));
    }
}
