// Stand-in for GPUImage's highlight and shadow filter: not rendered here.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageHighlightShadowFilter extends GPUImageFilter {
    public int shadowsLocation;
    public float shadows;
    public int highlightsLocation;
    public float highlights;
}
