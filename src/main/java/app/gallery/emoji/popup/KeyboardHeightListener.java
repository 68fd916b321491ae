package app.gallery.emoji.popup;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

/**
 * Tells from the root view's visible frame whether the soft keyboard is open. While it is, the
 * panel takes the keyboard's height, and a panel waiting in pendingShow is shown.
 */
public class KeyboardHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final EmojiPopup popup;

    public KeyboardHeightListener(EmojiPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onGlobalLayout() {
        final Rect frame = new Rect();
        popup.rootView.getWindowVisibleDisplayFrame(frame);
        // The part of the screen below the visible frame is the keyboard; under 100 px is taken
        // as system bars.
        final int keyboardHeight = popup.rootView.getRootView().getHeight() - frame.bottom;
        popup.isKeyboardOpen = keyboardHeight > 100;
        if (popup.isKeyboardOpen) {
            popup.setHeight(keyboardHeight);
            if (popup.pendingShow) {
                popup.showEmoji();
                popup.pendingShow = false;
            }
        }
    }
}
