// Stand-in for GPUImage's Gaussian blur filter: not rendered here.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageGaussianBlurFilter extends GPUImageFilter {
    public float blurSize;

    /** Recomputes the texel offsets from blurSize on the render thread. */
    public void initTexelOffsets() {
    }
}
