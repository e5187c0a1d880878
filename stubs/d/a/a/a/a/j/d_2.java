// Stand-in for a GPUImage alpha filter: not rendered here.
package d.a.a.a.a.j;

public class d_2 extends g {
    public int p;
    public float q;
}
