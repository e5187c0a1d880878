/*
 * Forwards every touch on the view it is attached to into the horizontal list's gesture detector,
 * and returns the detector's result as whether the touch was consumed.
 */
package app.widget;

import android.view.MotionEvent;
import android.view.View;

import com.lanlevio.Custom.HorizontalListView;

public class ListTouchForwarder implements View.OnTouchListener {
    public final HorizontalListView listView;

    public ListTouchForwarder(HorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return listView.gestureDetector.onTouchEvent(event);
    }
}
