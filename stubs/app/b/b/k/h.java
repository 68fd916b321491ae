// Stand-in for AndroidX appcompat's AppCompatActivity (not on the class path here): the framework's
// own Activity, whose fragment manager u() hands out.
package b.b.k;

import android.app.Activity;

public class h extends Activity {
    public b.k.a.k u() {
        return new b.k.a.k(getFragmentManager());
    }
}
