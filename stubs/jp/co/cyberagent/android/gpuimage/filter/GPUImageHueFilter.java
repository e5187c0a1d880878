// Stand-in for GPUImage's hue filter: not rendered here.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageHueFilter extends GPUImageFilter {
    // The hue in degrees, and the uniform location it is set at (in radians).
    public float hue;
    public int hueLocation;
}
