// Stand-in for the mobile ads service (not rebuilt): the interstitial. No ad is ever served here,
// so every load answers the callback with a no-fill error.
package c.c.b.a.a.w;

import android.app.Activity;
import android.content.Context;

import c.c.b.a.a.e_2;
import c.c.b.a.a.i;
import c.c.b.a.a.k;

public class a_2 {
    public static void a(Context context, String unitId, e_2 request, b_2 callback) {
        callback.a(new k(i.NO_FILL, "No fill."));
    }

    /** Shows the ad over the activity; none is ever loaded. */
    public void d(Activity activity) {
    }
}
