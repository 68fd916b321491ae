// Stand-in for AndroidX core's ContextCompat: hands on to the framework's permission check.
package b.h.e;

import android.content.Context;
import android.os.Process;

public class a_2 {
    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
