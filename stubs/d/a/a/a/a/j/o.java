// Stand-in for a GPUImage filter with two amounts: not rendered here.
package d.a.a.a.a.j;

public class o extends g {
    public int k;
    public float l;
    public int m;
    public float n;
}
