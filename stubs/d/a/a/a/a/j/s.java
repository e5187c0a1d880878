// Stand-in for a GPUImage amount filter: not rendered here.
package d.a.a.a.a.j;

public class s extends g {
    public int k;
    public float l;
}
