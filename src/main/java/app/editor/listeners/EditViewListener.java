/*
 * Reacts to events from one StickerView on the edit screen. It keeps the activity's currentSticker
 * and its stickerViews list in step with those events.
 */
package app.editor.listeners;

import app.gallery.view.StickerView;
import queen.mahakal.photoeditor.activity.Edit_activity;

public class EditViewListener implements StickerView.StickerEventListener {
    public final Edit_activity activity;
    public final StickerView sticker;



    @Override
    public void onEdit(final StickerView view) {
        // currentSticker must already be set, because it is dereferenced before it is replaced.
        this.activity.currentSticker.setInEdit(false);
        this.activity.currentSticker = view;
        view.setInEdit(true);
    }

    @Override
    public void onBringToFront(final StickerView view) {
        // Example: with three stickers and the view at index 0, pos is 0 and the view moves to
        // index 2. A view already at index 2 is left where it is.
        final int pos = this.activity.stickerViews.indexOf(view);
        if (pos != this.activity.stickerViews.size() - 1) {
            // move the sticker to the end of the list so it is on top
            this.activity.stickerViews.add(this.activity.stickerViews.remove(pos));
        }
    }

    @Override
    public void onDelete() {
        // Removes the sticker bound at construction, not an argument, so each sticker needs its
        // own listener instance.
        this.activity.stickerViews.remove(this.sticker);
        this.activity.mainFrame.removeView(this.sticker);
    }

    public EditViewListener(Edit_activity editPhotoActivity, StickerView sticker) {
        this.activity = editPhotoActivity;
        this.sticker = sticker;
    }




}
