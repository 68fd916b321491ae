package app.gallery.emoji.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import app.gallery.emoji.model.Emojicon;
import c.c.b.b.w.v;
import queen.mahakal.photoeditor.R;

/**
 * The panel under the text field, in place of the keyboard: the colour map above the emoji grid.
 * It publishes both views through the holder v (a, the colour map; b_4, the grid).
 */
public class EmojiPopup extends PopupWindow {
    public View rootView;
    public boolean isKeyboardOpen;
    /** Set when the panel was asked for before the keyboard opened; the keyboard listener shows it. */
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
        final LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        final ImageView colorMap = new ImageView(context);
        colorMap.setImageResource(R.drawable.nko_colormap);
        v.a = colorMap;
        v.b_4 = new EmojiconGrid(context, new EmojiconGrid.OnEmojiconClickListener() {
            @Override
            public void onEmojiconClicked(Emojicon emojicon) {
                j.onEmojiconClicked(emojicon);
            }
        });
        layout.addView(colorMap, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.addView(v.b_4, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** Shows the panel at the bottom of the root view. */
    public void showEmoji() {
        showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }
}
