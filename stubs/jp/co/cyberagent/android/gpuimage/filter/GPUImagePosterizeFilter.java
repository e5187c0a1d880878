// Stand-in for GPUImage's posterize filter: not rendered here.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImagePosterizeFilter extends GPUImageFilter {
    public int glUniformColorLevels;
    public int colorLevels;
}
