// Stand-in for a GPUImage angle filter: not rendered here.
package d.a.a.a.a.j;

public class p extends g {
    // The angle in degrees, and the uniform location it is set at (in radians).
    public float k;
    public int l;
}
