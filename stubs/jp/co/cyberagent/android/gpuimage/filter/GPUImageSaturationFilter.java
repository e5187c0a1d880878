// Stand-in for GPUImage's saturation filter: not rendered here.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageSaturationFilter extends GPUImageFilter {
    public int saturationLocation;
    public float saturation;
}
