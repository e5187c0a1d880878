// Stand-in for GPUImage's gamma filter: not rendered here.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageGammaFilter extends GPUImageFilter {
    public int gammaLocation;
    public float gamma;
}
