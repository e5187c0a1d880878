// Stand-in for a GPUImage offset filter: not rendered here.
package d.a.a.a.a.j;

public class f extends g {
    public int k;
    public float l;
}
