// Stand-in for AndroidX fragment's DialogFragment: hands on to the framework's DialogFragment.
package b.k.a;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

public class c_2 extends DialogFragment {
    /** The arguments. */
    public Bundle h_2;
    /** Dismissed, and shown by the caller: set before the dialog is added. */
    public boolean f0;
    public boolean g0;

    public void W(Bundle args) {
        setArguments(args);
        h_2 = args;
    }

    public Activity e() {
        return getActivity();
    }

    public Dialog d0(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        h_2 = getArguments();
        return d0(savedInstanceState);
    }
}
