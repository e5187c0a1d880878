// Stand-in for a GPUImage zoom filter: not rendered here.
package d.a.a.a.a.j;

public class t extends g {
    public float m;
    public int n;
}
