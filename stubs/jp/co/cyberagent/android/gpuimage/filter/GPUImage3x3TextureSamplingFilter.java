// Stand-in for GPUImage's 3x3 texture sampling filter: not rendered here.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImage3x3TextureSamplingFilter extends GPUImageFilter {
    public void setLineSize(float lineSize) {
    }
}
