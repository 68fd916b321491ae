package app.gallery.camera;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Parcelable;

/**
 * Lists the ratios of the "aspect_ratios" argument with "current_aspect_ratio" checked; a pick
 * goes to the activity, which is a Listener.
 */
public class AspectRatioDialog extends b.k.a.c_2 {
    public interface Listener {
        void onAspectRatioSelected(AspectRatio ratio);
    }

    @Override
    public Dialog d0(Bundle savedInstanceState) {
        final Parcelable[] ratios = h_2.getParcelableArray("aspect_ratios");
        Parcelable current = h_2.getParcelable("current_aspect_ratio");
        CharSequence[] labels = new CharSequence[ratios.length];
        int checked = -1;
        for (int i = 0; i < ratios.length; i++) {
            labels[i] = ratios[i].toString();
            if (ratios[i].equals(current)) {
                checked = i;
            }
        }
        return new AlertDialog.Builder(e()).setSingleChoiceItems(labels, checked, (dialog, which) -> {
            ((Listener) e()).onAspectRatioSelected((AspectRatio) ratios[which]);
            dialog.dismiss();
        }).create();
    }
}
