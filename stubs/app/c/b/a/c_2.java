// Stand-in for Glide (an AAR, not on the class path here): e(activity) gives the request manager,
// l(path) a request for the image file at path.
package c.b.a;

import android.app.Activity;

public class c_2 {
    public final Activity activity;

    public c_2(Activity activity) {
        this.activity = activity;
    }

    public static c_2 e(Activity activity) {
        return new c_2(activity);
    }

    public h l(String path) {
        return new h(path);
    }
}
