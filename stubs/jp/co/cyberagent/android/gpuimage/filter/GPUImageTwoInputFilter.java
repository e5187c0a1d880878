// Stand-in for GPUImage's two-input filter: not rendered here, so the second texture is not kept.
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.Bitmap;

public class GPUImageTwoInputFilter extends GPUImageFilter {

    /** Sets the second input texture. */
    public void setBitmap(Bitmap bitmap) {
    }
}
