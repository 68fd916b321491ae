/*
 * Builds a single-choice list from the parcelable array in its arguments, labelling each entry by
 * its toString and checking the one equal to the current ratio. A tap casts the chosen entry back
 * to AspectRatio, hands it to the host activity and closes the dialog.
 */
package app.gallery.camera;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.os.Parcelable;

/**
 * Lists the ratios of the "aspect_ratios" argument with "current_aspect_ratio" checked; a pick
 * goes to the activity, which is a Listener.
 */
public class AspectRatioDialog extends DialogFragment {
    public interface Listener {
        void onAspectRatioSelected(AspectRatio ratio);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Parcelable[] ratios = getArguments().getParcelableArray("aspect_ratios");
        Parcelable current = getArguments().getParcelable("current_aspect_ratio");
        CharSequence[] labels = new CharSequence[ratios.length];
        // Stays -1 when no entry equals the current ratio or none was given, which leaves nothing
        // checked.
        int checked = -1;
        for (int i = 0; i < ratios.length; i++) {
            labels[i] = ratios[i].toString();
            if (ratios[i].equals(current)) {
                checked = i;
            }
        }
        return new AlertDialog.Builder(getActivity()).setSingleChoiceItems(labels, checked, (dialog, which) -> {
            ((Listener) getActivity()).onAspectRatioSelected((AspectRatio) ratios[which]);
            dialog.dismiss();
        }).create();
    }
}
