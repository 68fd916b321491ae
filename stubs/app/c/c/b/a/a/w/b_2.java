// Stand-in for the mobile ads service (not rebuilt): an interstitial's load callback.
package c.c.b.a.a.w;

import c.c.b.a.a.k;

public abstract class b_2 {
    /** The load failed. */
    public void a(k error) {
    }

    /** The ad loaded. */
    public void b(Object ad) {
    }
}
