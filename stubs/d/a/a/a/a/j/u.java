// Stand-in for a GPUImage step count filter: not rendered here.
package d.a.a.a.a.j;

public class u extends g {
    public int k;
    public float l;
}
