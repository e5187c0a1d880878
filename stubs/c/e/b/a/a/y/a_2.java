// Stand-in for the ads SDK's internal logger.
package c.e.b.a.a.y;

import android.util.Log;

public class a_2 {

    public static void O2(String tag, Throwable t) {
        Log.w(tag, t);
    }
}
