// Stand-in for GPUImage's exposure filter: not rendered here.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageExposureFilter extends GPUImageFilter {
    public int exposureLocation;
    public float exposure;
}
