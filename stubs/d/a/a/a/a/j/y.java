// Stand-in for GPUImage's two-input filter: not rendered here, so the second texture is not kept.
package d.a.a.a.a.j;

import android.graphics.Bitmap;

public class y extends g {

    /** Sets the second input texture. */
    public void l(Bitmap bitmap) {
    }
}
