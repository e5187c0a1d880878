// Stand-in for a GPUImage intensity filter: not rendered here.
package d.a.a.a.a.j;

public class r extends g {
    public int k;
    public float l;
}
