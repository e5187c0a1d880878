// Stand-in for a GPUImage line thickness filter: not rendered here.
package d.a.a.a.a.j;

public class l extends g {
    public int k;
    public float l;
}
