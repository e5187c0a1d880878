// Stand-in for GPUImage's view: a GL renderer that does not run here, so the image is given back unfiltered.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class GPUImageView extends View {
    private Bitmap image;
    private GPUImageFilter filter;

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(Bitmap bitmap) {
        image = bitmap;
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    /** Re-renders with the current filter. */
    public void requestRender() {
        invalidate();
    }

    /** The rendered image; the real view waits for the GL thread, hence the exception. */
    public Bitmap capture() throws InterruptedException {
        return image;
    }
}
