// Stand-in for a GPUImage balance filter: not rendered here.
package d.a.a.a.a.j;

public class b_2 extends g {
    public int k;
    public float l;
}
