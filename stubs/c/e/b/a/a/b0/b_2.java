// Stand-in for the ads SDK's interstitial load callback.
package c.e.b.a.a.b0;

import c.e.b.a.a.m;

public abstract class b_2 {

    /** The load failed. */
    public abstract void a(m error);

    /** The load gave an ad (an a_2). */
    public abstract void b(Object ad);
}
