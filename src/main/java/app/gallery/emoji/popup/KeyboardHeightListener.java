package app.gallery.emoji.popup;

import android.view.ViewTreeObserver;

public class KeyboardHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final EmojiPopup popup;

    public KeyboardHeightListener(EmojiPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onGlobalLayout() {
    }
}
