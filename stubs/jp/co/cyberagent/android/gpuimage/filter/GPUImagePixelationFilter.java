// Stand-in for GPUImage's pixelation filter: not rendered here.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImagePixelationFilter extends GPUImageFilter {
    public float pixel;
    public int pixelLocation;
}
