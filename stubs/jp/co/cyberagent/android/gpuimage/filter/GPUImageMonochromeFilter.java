// Stand-in for GPUImage's monochrome filter: not rendered here.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageMonochromeFilter extends GPUImageFilter {
    public int intensityLocation;
    public float intensity;
}
