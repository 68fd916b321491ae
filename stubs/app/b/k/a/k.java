// Stand-in for AndroidX fragment's FragmentManager implementation: hands on to the framework's.
package b.k.a;

import android.app.Fragment;
import android.app.FragmentManager;

public class k extends j {
    public final FragmentManager manager;

    public k(FragmentManager manager) {
        this.manager = manager;
    }

    @Override
    public Fragment b(String tag) {
        return manager.findFragmentByTag(tag);
    }
}
