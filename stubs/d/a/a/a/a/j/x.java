// Stand-in for a GPUImage shift filter: not rendered here.
package d.a.a.a.a.j;

public class x extends g {
    public int k;
    public float l;
}
