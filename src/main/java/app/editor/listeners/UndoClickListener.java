/*
 * Moves the newest step from the crop screen's undo lists onto its redo lists. It then updates
 * both buttons and redraws the preview.
 */
package app.editor.listeners;

import android.view.View;

import queen.mahakal.photoeditor.activity.Crop_Activity;

public class UndoClickListener implements View.OnClickListener {


    public UndoClickListener(Crop_Activity cropActivity) {
        this.activity = cropActivity;
    }

    public final Crop_Activity activity;

    @Override
    public void onClick(final View v) {
        final Crop_Activity activity = this.activity;
        final int steps = activity.undoSteps.size();
        if (steps == 0) {
            return;
        }
        // With one step left, the undo list empties now, so the undo button is disabled.
        if (steps == 1) {
            activity.undoButton.setEnabled(false);
        }
        activity.redoSteps.add(activity.undoSteps.remove(steps - 1));
        // undoSizes is indexed with the undoSteps count, so the two lists must stay the same
        // length. Example: with three steps, index 2 moves and undo stays enabled.
        activity.redoSizes.add(activity.undoSizes.remove(steps - 1));
        if (!activity.redoButton.isEnabled()) {
            activity.redoButton.setEnabled(true);
        }
        activity.refreshPreview();
    }

}
