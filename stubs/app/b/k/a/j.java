// Stand-in for AndroidX fragment's FragmentManager type: b(tag) finds a fragment by its tag.
package b.k.a;

import android.app.Fragment;

public abstract class j {
    public abstract Fragment b(String tag);
}
