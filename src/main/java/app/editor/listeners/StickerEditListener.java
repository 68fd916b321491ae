/*
 * Sticker event handler bound to one StickerView: edit moves the in-edit flag from the activity's
 * currentSticker to the event's view, bring-to-front reorders stickerViews, and delete removes the
 * bound sticker.
 */
package app.editor.listeners;

import app.gallery.view.StickerView;
import queen.mahakal.photoeditor.activity.Set_Background;

public class StickerEditListener implements StickerView.StickerEventListener {
    public final StickerView sticker;
    public final Set_Background background;
    public StickerEditListener(Set_Background background,StickerView s){
        this.background = background;
        this.sticker = s;
    }

    @Override
    public void onEdit(StickerView stickerView) {
        background.currentSticker.setInEdit(false);
        background.currentSticker = stickerView;
        stickerView.setInEdit(true);
    }

    @Override
    public void onBringToFront(StickerView stickerView) {
        // The sticker must be in stickerViews, since indexOf gives -1 otherwise and remove(-1)
        // throws on a non-empty list. Example: [A,B,C] with A becomes [B,C,A].
        int idx = background.stickerViews.indexOf(stickerView);
        // Move the sticker to the end of the list so it is drawn on top
        if(idx != background.stickerViews.size()-1)background.stickerViews.add(background.stickerViews.remove(idx));
    }

    @Override
    public void onDelete() {
        background.stickerViews.remove(sticker);
        background.stickerLayout.removeView(sticker);
    }
}
