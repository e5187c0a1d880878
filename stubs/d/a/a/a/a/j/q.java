// Stand-in for GPUImage's lookup (colour table) filter: not rendered here.
package d.a.a.a.a.j;

public class q extends y {
    // Uniform location and value of the intensity.
    public int p;
    public float q = 1f;
}
