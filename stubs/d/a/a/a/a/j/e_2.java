// Stand-in for a GPUImage power filter: not rendered here.
package d.a.a.a.a.j;

public class e_2 extends g {

    public void m(float value) {
    }
}
