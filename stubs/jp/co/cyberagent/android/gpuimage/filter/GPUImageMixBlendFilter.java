// Stand-in for GPUImage's mix blend filter: not rendered here.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageMixBlendFilter extends GPUImageTwoInputFilter {
    public int mixLocation;
    public float mix;
}
