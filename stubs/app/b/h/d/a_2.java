// Stand-in for AndroidX core's ActivityCompat: hands on to the framework's permission request.
package b.h.d;

import android.app.Activity;

public class a_2 {
    /** The result callback of a permission request. */
    public interface b_2 {
        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }

    public static void d(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
