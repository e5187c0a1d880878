// Stand-in for the ads SDK's banner view: an empty View, since no ad service runs here.
package c.e.b.a.a;

import android.content.Context;
import android.view.View;

public class i extends View {

    public i(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(g size) {
    }

    /** Loads nothing: the banner stays empty. */
    public void a(f request) {
    }
}
