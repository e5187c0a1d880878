// Stand-in for a GPUImage speed filter: not rendered here.
package d.a.a.a.a.j;

public class b0 extends g {

    public void l(float value) {
    }
}
