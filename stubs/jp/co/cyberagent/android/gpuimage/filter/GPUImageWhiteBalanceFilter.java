// Stand-in for GPUImage's white balance filter: not rendered here.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageWhiteBalanceFilter extends GPUImageFilter {
    public void setTemperature(float temperature) {
    }
}
