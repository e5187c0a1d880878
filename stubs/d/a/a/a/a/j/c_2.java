// Stand-in for a GPUImage reach filter: not rendered here.
package d.a.a.a.a.j;

public class c_2 extends g {
    public int k;
    public float l;
}
