// Stand-in for GPUImage's sharpen filter: not rendered here.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageSharpenFilter extends GPUImageFilter {
    public int sharpnessLocation;
    public float sharpness;
}
