// Stand-in for a GPUImage range filter: not rendered here.
package d.a.a.a.a.j;

public class w extends g {
    public int k;
    public float l;
}
