// Stand-in for the ads SDK's ad request: no ad service runs here.
package c.e.b.a.a;

public class f {

    public f(a_2 builder) {
    }

    /** The request builder; it has nothing to set here. */
    public static class a_2 {
    }
}
