// Stand-in for AndroidX appcompat's AlertController: b_2 holds an alert dialog's parameters.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

public class AlertController {
    public static class b_2 {
        public final Context a;
        /** Title, message, positive text and listener, negative text and listener. */
        public CharSequence d;
        public CharSequence f;
        public CharSequence g;
        public DialogInterface.OnClickListener h;
        public CharSequence i;
        public DialogInterface.OnClickListener j;

        public b_2(Context context) {
            a = context;
        }
    }
}
