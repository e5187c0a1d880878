// Stand-in for the ads SDK's ad size: no ad service runs here.
package c.e.b.a.a;

import android.content.Context;

public class g {

    public static g a(Context context, int width) {
        return new g();
    }
}
