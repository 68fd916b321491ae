/*
 * Moves the newest step from the crop screen's redo lists back onto its undo lists. It then
 * updates both buttons and redraws the preview.
 */
package app.editor.listeners;

import android.view.View;

import queen.mahakal.photoeditor.activity.Crop_Activity;

public class RedoClickListener implements View.OnClickListener {
    public final Crop_Activity activity;

    public RedoClickListener(Crop_Activity cropActivity) {
        this.activity = cropActivity;
    }

    @Override
    public void onClick(final View v) {
        final Crop_Activity activity = this.activity;
        final int steps = activity.redoSteps.size();
        if (steps == 0) {
            return;
        }
        // With one step left, the redo list empties now, so the redo button is disabled.
        if (steps == 1) {
            activity.redoButton.setEnabled(false);
        }
        activity.undoSteps.add(activity.redoSteps.remove(steps - 1));
        // redoSizes is indexed with the redoSteps count, so the two lists must stay the same
        // length. Example: with two steps, index 1 moves and redo stays enabled.
        activity.undoSizes.add(activity.redoSizes.remove(steps - 1));
        if (!activity.undoButton.isEnabled()) {
            activity.undoButton.setEnabled(true);

        }
        activity.refreshPreview();
        }
    }
