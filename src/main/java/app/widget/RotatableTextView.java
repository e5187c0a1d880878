/*
 * A text box that the user can drag, resize, rotate and close inside a RelativeLayout parent. It
 * positions itself through that parent's layout margins. The constructor inflates the layout,
 * records the screen size and wires four handlers: dragging the text moves the box, the zoom
 * button resizes it about its centre, the rotate button spins it about its centre, and the close
 * button removes it. The handlers share the start, touchOffset and pivot fields. Each ACTION_DOWN
 * stores a baseline that later ACTION_MOVE events measure against, so a move relies on its DOWN
 * having run first. The remaining public methods pass styling through to the inner
 * AutoResizeTextView.
 */
package app.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.Telmera.RomanticLoveFrames.R;
import com.lanlevio.Custom.AutoResizeTextView;

@SuppressLint("ClickableViewAccessibility")
public class RotatableTextView extends RelativeLayout {
    /**
     * Always this view. The handlers read and write the layout through it.
     */
    public RelativeLayout container;
    public AutoResizeTextView textView;
    public Button closeButton, rotateButton, zoomButton, outRingButton;
    public Activity activity;
    public RelativeLayout parentLayout;
    public float startRotation;         // Initial rotation in degrees
    public int pivotX, pivotY;          // Center of the view on screen
    public float startTopMargin;        // Initial TopMargin in pixels
    public float startLeftMargin;       // Initial LeftMargin in pixels
    public int startWidth;              // Initial width in pixels
    public int startHeight;             // Initial height in pixels
    /**
     * The touchOffset pair means something different in each handler. The drag handler stores the
     * raw touch minus the margins. The zoom handler stores the raw touch point itself. The rotate
     * handler stores the touch relative to the pivot, with Y flipped.
     */
    public int touchOffsetX;            // Initial X touch point relative to container's TopLeft corner
    public int touchOffsetY;            // Initial Y touch point relative to container's TopLeft corner
    public int screenWidth;
    public int screenHeight;
    public LayoutInflater inflater;
    public CloseListener closeListener;

    public RotatableTextView(Activity act) {
        super(act); // Call the super constructor

        activity = act; // Store the Activity reference

        // Get screen dimensions
        Display display = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Screen size in pixels. It sets the initial box size and the bounds for zoom resizing.
        screenWidth = size.x;
        screenHeight = size.y;

        container = this;
        touchOffsetX = 0;
        touchOffsetY = 0;
        pivotX = 0;
        pivotY = 0;

        // Inflate the layout
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.textview, this, true);

        // Initial size is 6/7 of the screen width by 1/7 of its height. On 1080x1920 that is
        // 1080-154 = 926 by 274. The view is not attached yet at this point, so the parent read
        // next is null; each handler fetches the parent again on touch-down.
        setLayoutParams(new RelativeLayout.LayoutParams(screenWidth-screenWidth/7,screenHeight/7));
        // Parent layout that holds this view
        parentLayout = (RelativeLayout)(container.getParent());

        // Font initialization
        textView = (AutoResizeTextView) findViewById(R.id.textviewart);
        // The placeholder text, which a double tap clears only if it is still unchanged.
        textView.setText(getResources().getString(R.string.text));
        textView.setGravity(Gravity.CENTER);
        textView.setEnableSizeCache(true);
        // 800 is the starting text size and 8 the lower limit. The zoom handler's getTextSize() <
        // 8 checks use the same floor.
        textView.setTextSize(800);
        textView.setMinTextSize(8);

        // Grab the control buttons
        closeButton = ((Button)findViewById(R.id.close));
        rotateButton = (Button)findViewById(R.id.rotate);
        zoomButton = (Button)findViewById(R.id.zoom);
        outRingButton = (Button)findViewById(R.id.outring);

        // Replace textView's long click menu with an empty one
        textView.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
            public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
                // no items in this menu
            }
        });

        // Enable text editing on double tap
        textView.setOnTouchListener(new View.OnTouchListener() {
            // onTouch feeds every event to this detector, so double taps are recognised from the
            // same stream that drives dragging.
            private final GestureDetector gestureDetector = new GestureDetector(activity, new ScrollRef());

            private class ScrollRef extends GestureDetector.SimpleOnGestureListener {
               @Override
               public boolean onDoubleTap(MotionEvent e) {
                   // A double tap puts the text into editing mode. While the text is selected,
                   // onTouch returns early and dragging stops.
                   textView.setFocusable(true);
                   textView.setFocusableInTouchMode(true);
                   textView.setClickable(true);
                   textView.setSelected(true);
                   textView.setCursorVisible(true);
                   // The text is cleared only while it still equals the placeholder, so the user's
                   // own text is never wiped.
                   if(textView.getText().toString().equals(getResources().getString(R.string.text)))
                       textView.setText("");
                   return false;
               }
           }

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The cast requires the box to sit in a RelativeLayout, because its margins are
                // what move it.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) container.getLayoutParams();
                // layout params in pixels
                if(textView.isSelected())
                    return false;
                // Masking strips the pointer index, so extra fingers register as POINTER_DOWN/UP
                // rather than falling through.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        // The parent is fetched again here because it was null when the
                        // constructor ran.
                        parentLayout = (RelativeLayout) getParent();
                        Log.i("TOP and LEFT",parentLayout.getTop() + ":" + parentLayout.getLeft());
                        container.performClick();
                        closeButton.setVisibility(VISIBLE);
                        rotateButton.setVisibility(VISIBLE);
                        zoomButton.setVisibility(VISIBLE);
                        outRingButton.setVisibility(VISIBLE);
                        // The box is raised above its siblings so the one being touched draws on
                        // top.
                        container.bringToFront();
                        // touchPoint - topLeftPoint
                        touchOffsetX = (int) (event.getRawX() - params.leftMargin);
                        touchOffsetY = (int) (event.getRawY() - params.topMargin);
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // touchPoint - touchOffset = topLeftPoint
                        int xMove = (int) event.getRawX();
                        // New margins are the raw screen coordinates minus the DOWN offset. The
                        // parent's own screen position cancels out because the offset was taken
                        // the same way. For example, a DOWN at (300,500) with margins (100,200)
                        // stores (200,300), and a move to (350,520) gives margins (150,220).
                        int yMove = (int) event.getRawY();
                        // Each axis updates only while at least half the box stays inside the
                        // parent. For a box 400 wide in a 1080 parent, the left margin must lie
                        // strictly between -200 and 880. A move to -250 is ignored and the old
                        // margin kept.
                        if(xMove - touchOffsetX > -(container.getWidth() *1 /2) && xMove - touchOffsetX < parentLayout.getWidth() - container.getWidth() /2)
                            params.leftMargin = xMove - touchOffsetX;
                        if(yMove - touchOffsetY > -(container.getHeight() *1 /2) && yMove - touchOffsetY < parentLayout.getHeight() - container.getHeight() /2)
                            params.topMargin = yMove - touchOffsetY;
                        // Large negative right and bottom margins give the box room, so
                        // RelativeLayout does not squeeze it when it is dragged partly past the
                        // parent's right or bottom edge.
                        params.rightMargin = -1000;
                        params.bottomMargin = -1000;
                        container.setLayoutParams(params);
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        break;
                }
                container.invalidate();
                return gestureDetector.onTouchEvent(event);
            }
        });

        /** ZoomButton touch listener **/
        zoomButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int xMove = (int) event.getRawX();
                int yMove = (int) event.getRawY();
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) container.getLayoutParams();
                // layout params in pixels

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Save pivot into touchOffset
                        touchOffsetX = xMove;
                        touchOffsetY = yMove;
                        // Save original width and height into startWidth/startHeight
                        startWidth = container.getWidth();
                        startHeight = container.getHeight();
                        // Save container's top left corner position on the screen
                        int[] topLeft = new int[2];
                        container.getLocationOnScreen(topLeft);
                        // These margins and the sizes above are the fixed baseline for every MOVE
                        // until the next DOWN.
                        startLeftMargin=params.leftMargin;
                        startTopMargin=params.topMargin;
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:

                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Angle of final (current) touch position counter-clockwise from horizontal axis
                        float CurrentAngle = (float)Math.toDegrees(Math.atan2(yMove - touchOffsetY, xMove - touchOffsetX));
                        // atan2 returns angles in (-180,180], and this maps them to [0,360).
                        if (CurrentAngle < 0)
                            CurrentAngle += 360;
                        Log.d("rot","BA: "+container.getRotation()+" CA:"+CurrentAngle);
                        int screenLoc[] = new int[2];
                        int x = xMove-touchOffsetX;
                        int y = yMove-touchOffsetY;
                        // Project the drag onto the view's rotated axes
                        double h = Math.sqrt(x * x + y * y);
                        // The drag length times the cosine and sine of the angle relative to the
                        // box's rotation gives the drag along the box's own axes. A drag of
                        // (30,40) at rotation 0 gives about (30,40); at rotation 90 it gives about
                        // (40,-30).
                        screenLoc[0] = (int)(h * Math.cos(Math.toRadians(CurrentAngle-container.getRotation())));
                        screenLoc[1] = (int)(h * Math.sin(Math.toRadians(CurrentAngle-container.getRotation())));
                        // Using the new screenLoc[], calculate new width and height
                        int newWidth = startWidth + 2 * screenLoc[0];
                        int newHeight = startHeight + 2 * screenLoc[1];
                        // Do not shrink below the minimum text size; keep size within screen bounds
                        if(!(params.width > newWidth && textView.getTextSize() < 8)) {
                            // The size must stay strictly between 1/8 and 7/8 of the screen, so
                            // between 135 and 945 on a 1080-wide screen; outside that range the
                            // previous size is kept. The width grows by twice the projection while
                            // the margin moves back by one projection, so the centre stays put.
                            // Start 400 wide at left 100 with projection 30 gives 460 at left 70,
                            // with the centre at 300 both times.
                            if ( newWidth > screenWidth/8 && newWidth < screenWidth - screenWidth/8 ) {
                                params.width = newWidth;
                                params.leftMargin = (int)(startLeftMargin -  screenLoc[0]);
                            }
                        }
                        if(!(params.height > newHeight && textView.getTextSize() < 8)) {
                            if ( newHeight > screenHeight/8 && newHeight < screenHeight - screenHeight/8 ) {
                                params.height = newHeight;
                                params.topMargin = (int)(startTopMargin - screenLoc[1]);
                            }
                        }
                        container.setLayoutParams(params);
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        break;
                }
                container.invalidate();
                return true;
            }
        });

        /** RotateButton listener **/
        rotateButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) container.getLayoutParams();
                // layout params in pixels
                int pointerX = (int) event.getRawX();
                int pointerY = (int) event.getRawY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        parentLayout = (RelativeLayout)(getParent());
                        int[] firstLoc = new int[2];
                        // The parent's screen origin converts the margins, which are relative to
                        // the parent, into screen coordinates so they can be compared with raw
                        // touches.
                        parentLayout.getLocationOnScreen(firstLoc);
                        // Save initial rotation
                        startRotation = container.getRotation();
                        // Save container's center on screen
                        pivotX = params.leftMargin + getWidth()/2 + firstLoc[0];
                        // The centre uses the unrotated margins and size. Rotation turns about the
                        // view's centre, so the centre does not move.
                        pivotY = params.topMargin + getHeight()/2 + firstLoc[1];
                        // Save touch point in pivot-centric coordinates with an upside-down Y axis
                        touchOffsetX = pointerX - pivotX;
                        // Y is flipped so that atan2 yields ordinary counter-clockwise angles.
                        touchOffsetY = pivotY - pointerY;
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:

                        break;
                    case MotionEvent.ACTION_MOVE:
                        // CurrentOffset: current touch point in pivot-centric coordinates
                        // BasedAngle: rotation from the initial touch angle to the current one
                        int CurrentOffsetX = pointerX - pivotX;
                        int CurrentOffsetY = pivotY - pointerY;
                        // The start angle minus the current angle is positive for a clockwise
                        // finger motion, which suits setRotation, where positive turns clockwise.
                        // For example, a finger moving from (100,0) to (0,-100) about the pivot
                        // gives 0-(-90) = 90. The result is truncated to whole degrees.
                        int BasedAngle = (int) (Math.toDegrees(Math.atan2(touchOffsetY, touchOffsetX)) - Math.toDegrees(Math.atan2(CurrentOffsetY, CurrentOffsetX)));
                        if (BasedAngle < 0)
                            BasedAngle += 360;
                        container.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                        // The angle is relative to the rotation saved on DOWN, wrapped to under
                        // 360. For example, a start of 350 plus 30 gives 20.
                        container.setRotation((startRotation + BasedAngle) % 360f);
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        break;
                }
                container.invalidate();
                return true;
            }
        });

        /** CloseButton listener **/
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // closeListener must be set through setOnCloseListener before the button is
                // pressed.
                closeListener.onclose();
                // The order matters: the listener runs first, then the parent receives a click,
                // and only then is the box detached. After removal, parentLayout still refers to
                // the old parent.
                parentLayout = (RelativeLayout) getParent();
                parentLayout.performClick();
                parentLayout.removeView(container);
            }
        });
    }

    /**
     * Returns the inner text view's own paint, so changes to it affect how that text draws.
     */
    public TextPaint getPaint()
    {
        return textView.getPaint();
    }

    public void setTextColor(int intcolor)
    {
        textView.setTextColor(intcolor);
    }

    public void setTextGravity(int gravity)
    {
        textView.setGravity(gravity);
    }

    public void setTextShadow(float textShadowRadius,float shadowdx,float shadowdy, int shadowcolor)
    {
        // A zero radius is replaced by 0.0001f, so the shadow is always built with a positive
        // radius. The text is then redrawn and refitted.
        textView.shadow = new StrokeTextView.Shadow(textShadowRadius == 0 ? 0.0001f: textShadowRadius,shadowdx,shadowdy,shadowcolor);
        textView.invalidate();
        textView.refitText();
    }

    public void setTextStroke(float strokeWidth, int color)
    {
        textView.setStroke(strokeWidth,color);
        textView.invalidate();
        textView.refitText();
    }

    /**
     * The style is reset to NORMAL before the new typeface is applied. The text is refitted
     * afterwards because a different font changes how much space the text needs.
     */
    public void setFont(Typeface typeface)
    {
        textView.setTypeface(null, Typeface.NORMAL);
        textView.setTypeface(typeface);
        textView.refitText();
    }

    /**
     * Alpha is applied only to the inner text, not to the control buttons or the container.
     */
    public void settextalpha(float alpha)
    {
        textView.setAlpha(alpha);
        textView.invalidate();
    }

    public interface CloseListener { void onclose(); }
    /**
     * Holds a single listener, and each call replaces the previous one.
     */
    public void setOnCloseListener(CloseListener closeListener){
        this.closeListener =closeListener;
    }
}
