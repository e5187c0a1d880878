// Stand-in for GPUImage's opacity filter: not rendered here.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageOpacityFilter extends GPUImageFilter {
    public int opacityLocation;
    public float opacity;
}
