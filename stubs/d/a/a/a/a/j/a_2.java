// Stand-in for a GPUImage count filter: not rendered here.
package d.a.a.a.a.j;

public class a_2 extends g {

    public void l(float value) {
    }
}
