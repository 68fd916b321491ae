// Thin name for Universal Image Loader's log, L.
package c.e.a.c;

import com.nostra13.universalimageloader.utils.L;

public class c_2 {
    /** Logs message at an android.util.Log level (3 debug, 4 info, 5 warn, else error). */
    public static void c(int level, Throwable throwable, String message) {
        if (level == 3) {
            L.d(message);
        } else if (level == 4) {
            L.i(message);
        } else if (level == 5) {
            L.w(message);
        } else {
            L.e(throwable, message);
        }
    }
}
