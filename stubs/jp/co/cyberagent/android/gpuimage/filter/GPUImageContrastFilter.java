// Stand-in for GPUImage's contrast filter: not rendered here.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageContrastFilter extends GPUImageFilter {
    public int contrastLocation;
    public float contrast;
}
