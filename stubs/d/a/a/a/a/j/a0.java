// Stand-in for a GPUImage fraction filter: not rendered here.
package d.a.a.a.a.j;

public class a0 extends g {
    public int o;
    public float p;
}
