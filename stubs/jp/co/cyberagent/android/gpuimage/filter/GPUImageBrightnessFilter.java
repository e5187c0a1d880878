// Stand-in for GPUImage's brightness filter: not rendered here.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageBrightnessFilter extends GPUImageFilter {
    public int brightnessLocation;
    public float brightness;
}
