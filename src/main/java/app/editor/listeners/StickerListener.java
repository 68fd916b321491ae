/*
 * Handles edit and bring-to-front like StickerEditListener, but delete ignores which sticker fired
 * and removes the activity's backgroundSticker from stickerViews and stickerLayout.
 */
package app.editor.listeners;

import app.gallery.view.StickerView;
import queen.mahakal.photoeditor.activity.Set_Background;

public class StickerListener implements StickerView.StickerEventListener {
    public final Set_Background background;

    public StickerListener(Set_Background background){
        this.background = background;
    }

    @Override
    public void onEdit(StickerView stickerView) {
        // currentSticker must be non-null before the first edit event; setInEdit(true) runs last
        // so reselecting the current sticker leaves it in edit.
        background.currentSticker.setInEdit(false);
        background.currentSticker = stickerView;
        stickerView.setInEdit(true);
    }

    @Override
    public void onBringToFront(StickerView stickerView) {
        int idx = background.stickerViews.indexOf(stickerView);
        if(idx != background.stickerViews.size()-1){
            // Move the sticker to the end of the list so it is drawn on top
            background.stickerViews.add(background.stickerViews.remove(idx));
        }
    }

    @Override
    public void onDelete() {
        background.stickerViews.remove(background.backgroundSticker);
        background.stickerLayout.removeView(background.backgroundSticker);
    }
}
