// Stand-in for a GPUImage progress filter: not rendered here.
package d.a.a.a.a.j;

public class n extends g {
    public float r;
}
