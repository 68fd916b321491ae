package app.gallery.emoji.popup;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

public class EmojiPopup extends PopupWindow {
    public View rootView;
    public boolean isKeyboardOpen;
    public boolean pendingShow;
    public OnDismissListener i;
    public EmojiconGrid.OnEmojiconClickListener j;
    public EmojiconGrid.OnEmojiconBackspaceClickListener k;
    public OnSoftKeyboardListener l;

    public interface OnSoftKeyboardListener {
    }

    public interface OnDismissListener {
    }

    public EmojiPopup(View rootView, Context context) {
        super(context);
        this.rootView = rootView;
    }

    public void showEmoji() {
    }
}
