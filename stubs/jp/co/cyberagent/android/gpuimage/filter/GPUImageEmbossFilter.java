// Stand-in for GPUImage's emboss filter: not rendered here.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageEmbossFilter extends GPUImageFilter {
    public void setIntensity(float intensity) {
    }
}
