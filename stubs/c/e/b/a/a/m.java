// Stand-in for the ads SDK's ad load error: no ad service runs here.
package c.e.b.a.a;

public class m {
}
