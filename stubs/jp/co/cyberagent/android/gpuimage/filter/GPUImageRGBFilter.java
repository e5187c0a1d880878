// Stand-in for GPUImage's RGB filter (its red channel): not rendered here.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageRGBFilter extends GPUImageFilter {
    public int redLocation;
    public float red;
}
