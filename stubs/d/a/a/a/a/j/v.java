// Stand-in for a GPUImage level filter: not rendered here.
package d.a.a.a.a.j;

public class v extends g {
    public int k;
    public float l;
}
