// Stand-in for the ads SDK's interstitial ad: no ad service runs here, so none ever loads.
package c.e.b.a.a.b0;

import android.app.Activity;
import android.content.Context;
import c.e.b.a.a.f;
import c.e.b.a.a.m;

public class a_2 {

    /** Every load fails with an error, as there is no ad to give. */
    public static void a(Context context, String adUnitId, f request, b_2 callback) {
        callback.a(new m());
    }

    /** Shows nothing. */
    public void d(Activity activity) {
    }
}
