package app.gallery.emoji.popup;

import app.gallery.emoji.model.Emojicon;

public class EmojiconGrid {
    public interface OnEmojiconClickListener {
        void onEmojiconClicked(Emojicon emojicon);
    }

    public interface OnEmojiconBackspaceClickListener {
    }
}
