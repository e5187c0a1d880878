// Stand-in for GPUImage's lookup (colour table) filter: not rendered here.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageLookupFilter extends GPUImageTwoInputFilter {
    public int intensityLocation;
    public float intensity = 1f;
}
