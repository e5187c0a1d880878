// Stand-in for GPUImage's vignette filter (its start): not rendered here.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageVignetteFilter extends GPUImageFilter {
    public int vignetteStartLocation;
    public float vignetteStart;
}
