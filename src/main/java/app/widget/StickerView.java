/*
 * Builds a movable sticker from an inflated layout holding an image with close, rotate, zoom and
 * outring buttons, sized from the screen dimensions read at construction. Touch handlers on the
 * image, the zoom button and the rotate button each record a starting state on ACTION_DOWN and
 * then change this view's margins, size or rotation on ACTION_MOVE. A move therefore relies on the
 * down of the same gesture, since all three handlers share and overwrite the touchOffset fields.
 * setBitmap and setColor change what the image shows.
 */
package app.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Point;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.Telmera.RomanticLoveFrames.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class StickerView extends RelativeLayout {
    public Bitmap bitmap;
    public ImageView imageView;
    public RelativeLayout stickerLayout;
    public RelativeLayout parentLayout;
    public LayoutInflater inflater;
    public Button closeButton;
    public Button rotateButton;
    public Button zoomButton, outringButton;
    /**
     * Screen size in pixels; the starting size, the setBitmap size and the zoom limits are all
     * fractions of it.
     */
    public int screenHeight, screenWidth;
    /**
     * Meaning depends on the handler: finger minus margins when dragging, the start point when
     * zooming, and the finger's offset from the centre, y flipped, when rotating.
     */
    public int touchOffsetX, touchOffsetY;
    /**
     * Snapshot taken at the start of a zoom, so each move is measured from the gesture's start
     * rather than from the previous move.
     */
    public int initialWidth, initialHeight, initialLeftMargin, initialTopMargin;
    public int centerX, centerY;
    public float initialRotation;
    public DisplayImageOptions options;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = null;
        this.bitmap = bitmap;
        // Resizes the sticker to a third of the screen in each direction regardless of the
        // bitmap's shape; a 1080 by 1920 screen gives 360 by 640.
        RelativeLayout.LayoutParams wrapper = new RelativeLayout.LayoutParams(
                this.screenWidth / 3, this.screenHeight / 3);
        imageView.setImageBitmap(bitmap);
        stickerLayout.setLayoutParams(wrapper);
        stickerLayout.invalidate();
    }

    /**
     * Requires the image view to already have a drawable, since the filter is set on it; the
     * previous filter is cleared first.
     */
    public void setColor(int c) {
        imageView.getDrawable().setColorFilter(null);
        // Read as a 4 by 5 matrix, each colour row averages red, green and blue at about 0.33 each
        // and adds the chosen colour's channel as an offset, while alpha is kept; a grey pixel of
        // 100 with pure red gives red about 99 + 255, clamped to 255, and green and blue about 99.
        float[] colorMatrix = {
                0.33F,
                0.33F,
                0.33F, 0, // changes the
                // reds
                // in
                // the
                // image
                Color.red(c), 0.33F, 0.33F, 0.33F, 0, // changes the greens in
                // the image
                Color.green(c), 0.33F, 0.33F, 0.33F, 0, // changes the blues in
                // the image
                Color.blue(c), 0, 0, 0, 1.0F, 0, // the alpha value remains as
                // it is
        };
        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(
                colorMatrix); // a colour filter matrix based on the values given
        // above
        imageView.getDrawable().setColorFilter(colorFilter); // change the
        // colouring of
        // the view
        // according to
        // the filter
        // matrix
        imageView.setTag(c);
    }

    /**
     * The drag and rotate handlers cast getParent() to RelativeLayout, so the sticker must sit in
     * a RelativeLayout before it is touched.
     */
    public StickerView(final Activity context) {
        super(context);
        // image display options
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // Images loaded with these options reset the view first, are cached in memory and on disk,
        // follow EXIF orientation, decode scaled down by a whole-number sample factor and use
        // 32-bit colour with alpha.
        builder.resetViewBeforeLoading(true);
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.considerExifParams(true);
        builder.imageScaleType(ImageScaleType.IN_SAMPLE_INT);
        builder.bitmapConfig(Bitmap.Config.ARGB_8888);
        options = builder.build();
        Display display = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;
        screenHeight = size.y;
        stickerLayout = this;
        touchOffsetX = touchOffsetY = 0;
        centerX = centerY = 0;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this view makes the inflated children its own, so the findViewById calls
        // below find them.
        inflater.inflate(R.layout.sticker_clipart, this, true);
        // Starts at a sixth of the screen: 1080 by 1920 gives 180 by 320.
        RelativeLayout.LayoutParams wrapper = new RelativeLayout.LayoutParams(
                this.screenWidth / 6, this.screenHeight / 6);
        stickerLayout.setLayoutParams(wrapper);
        imageView = (ImageView) findViewById(R.id.image);
        imageView.setTag(0);
        closeButton = (Button) findViewById(R.id.close);
        rotateButton = (Button) findViewById(R.id.rotate);
        zoomButton = (Button) findViewById(R.id.zoom);
        outringButton = (Button) findViewById(R.id.outring);
        imageView.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int x_cord, y_cord;

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) stickerLayout
                        .getLayoutParams();
                int action = event.getAction();
                StickerView.this.imageView.buildDrawingCache();

                // Masking drops the pointer index bits, so multi-touch variants still compare
                // against the plain action codes.
                switch (action & MotionEvent.ACTION_MASK) {

                    case MotionEvent.ACTION_DOWN:
                        parentLayout = (RelativeLayout) getParent();
                        stickerLayout.performClick();
                        closeButton.setVisibility(View.VISIBLE);
                        rotateButton.setVisibility(View.VISIBLE);
                        zoomButton.setVisibility(View.VISIBLE);
                        outringButton.setVisibility(View.VISIBLE);
                        stickerLayout.bringToFront();
                        // Finger position minus the current margins, so a move keeps the same
                        // point of the sticker under the finger.
                        touchOffsetX = (int) (event.getRawX() - layoutParams.leftMargin);
                        touchOffsetY = (int) (event.getRawY() - layoutParams.topMargin);

                        break;

                    case MotionEvent.ACTION_MOVE:

                        x_cord = (int) event.getRawX();
                        y_cord = (int) event.getRawY();

                        // Each axis moves only while at least half the sticker stays inside the
                        // parent, otherwise that margin keeps its old value; a 200 wide sticker in
                        // a 1000 wide parent accepts left margins from -99 to 899.
                        if (x_cord - touchOffsetX > -(stickerLayout.getWidth() * 1 / 2)
                                && x_cord - touchOffsetX < parentLayout.getWidth()
                                - stickerLayout.getWidth() / 2)
                            layoutParams.leftMargin = x_cord - touchOffsetX;

                        if (y_cord - touchOffsetY > -(stickerLayout.getHeight() * 1 / 2)
                                && y_cord - touchOffsetY < parentLayout.getHeight()
                                - stickerLayout.getHeight() / 2)
                            layoutParams.topMargin = y_cord - touchOffsetY;

                        // Large negative right and bottom margins keep the layout from squeezing
                        // the sticker as it nears the parent's right or bottom edge.
                        layoutParams.rightMargin = -1000;
                        layoutParams.bottomMargin = -1000;
                        stickerLayout.setLayoutParams(layoutParams);

                        break;

                    default:

                }
                stickerLayout.invalidate();
                // Returning true for every event, the down included, is what keeps the rest of the
                // gesture coming to this view.
                return true;
            }
        });

        zoomButton.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int x_cord = (int) event.getRawX();
                int y_cord = (int) event.getRawY();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) stickerLayout
                        .getLayoutParams();
                float angle = 0;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchOffsetX = x_cord;
                        touchOffsetY = y_cord;
                        initialWidth = stickerLayout.getWidth();
                        initialHeight = stickerLayout.getHeight();
                        int[] location = new int[2];
                        stickerLayout.getLocationOnScreen(location);

                        initialLeftMargin = layoutParams.leftMargin;
                        initialTopMargin = layoutParams.topMargin;
                        break;

                    case MotionEvent.ACTION_MOVE:
                        // The drag vector becomes an angle and length and is projected onto the
                        // sticker's rotated axes, so x and y are growth along its own width and
                        // height.
                        angle = (float) Math.toDegrees(Math.atan2(
                                y_cord - touchOffsetY, x_cord - touchOffsetX));
                        if (angle < 0) {
                            angle += 360;
                        }
                        int x = (x_cord - touchOffsetX);
                        int y = (y_cord - touchOffsetY);
                        double a = Math.sqrt(x * x + y * y);
                        x = (int) (a * Math.cos(Math.toRadians(angle
                                - stickerLayout.getRotation())));
                        y = (int) (a * Math.sin(Math.toRadians(angle
                                - stickerLayout.getRotation())));

                        // Width grows by 2x while the left margin moves back by x, so the sticker
                        // grows about its centre; unrotated, a 50 pixel drag right turns 300 wide
                        // into 400 and moves the margin 50 left.
                        int width = initialWidth + 2 * x;
                        int height = initialHeight + 2 * y;

                        // Each axis is kept strictly between an eighth and seven eighths of the
                        // screen and checked on its own, so the aspect ratio can change; a 1080
                        // wide screen allows widths 136 to 944.
                        if (width > screenWidth / 8
                                && width < screenWidth - screenWidth / 8) {
                            layoutParams.width = width;
                            layoutParams.leftMargin = initialLeftMargin - x;
                        }

                        if (height > screenHeight / 8
                                && height < screenHeight - screenHeight / 8) {
                            layoutParams.height = height;
                            layoutParams.topMargin = initialTopMargin - y;
                        }

                        stickerLayout.setLayoutParams(layoutParams);
                        break;
                }
                stickerLayout.invalidate();
                return true;
            }
        });

        rotateButton.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) stickerLayout
                        .getLayoutParams();
                int x_cord = (int) event.getRawX();
                int y_cord = (int) event.getRawY();
                int centerX = 0;
                int centerY = 0;
                double A = 0;
                double B = 0;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:

                        parentLayout = (RelativeLayout) getParent();
                        int[] location = new int[2];
                        parentLayout.getLocationOnScreen(location);
                        initialRotation = stickerLayout.getRotation();

                        // The pivot is the sticker's centre in screen coordinates, half its size
                        // plus its margins plus the parent's screen position, to match the raw
                        // finger coordinates.
                        StickerView.this.centerX = getWidth() / 2 + layoutParams.leftMargin
                                + location[0];
                        StickerView.this.centerY = getHeight() / 2 + layoutParams.topMargin
                                + location[1];

                        touchOffsetX = x_cord - StickerView.this.centerX;
                        touchOffsetY = StickerView.this.centerY - y_cord;
                        break;

                    case MotionEvent.ACTION_MOVE:

                        centerX = x_cord
                                - StickerView.this.centerX;
                        centerY = StickerView.this.centerY
                                - y_cord;

                        // A is the finger's start angle around the pivot and B its current one, so
                        // A minus B is the clockwise turn on screen; starting right of centre at 0
                        // degrees and moving below it to -90 degrees gives r = 90.
                        A = Math.toDegrees(Math.atan2(touchOffsetY,
                                touchOffsetX));

                        B = Math.toDegrees(Math.atan2(centerY, centerX));

                        int r = (int) (A - B);

                        // Truncated to whole degrees and wrapped to non-negative, then added to
                        // the starting rotation modulo 360.
                        if (r < 0) {
                            r += 360;
                        }

                        stickerLayout.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                        stickerLayout.setRotation((initialRotation + r) % 360);
                        Log.d("rot", "D : " + stickerLayout.getRotation());
                        break;
                }
                stickerLayout.invalidate();
                return true;
            }
        });

        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                parentLayout = (RelativeLayout) getParent();
                // The parent's click handler runs before the sticker is removed from it.
                parentLayout.performClick();
                parentLayout.removeView(stickerLayout);
            }
        });
    }
}
