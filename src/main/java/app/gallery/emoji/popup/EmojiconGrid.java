/*
 * Shows EMOJI in a six-column grid through an ArrayAdapter that uses the platform's one-line list
 * item. A tap maps the cell's position back to the string at that index and passes it, wrapped in
 * a new Emojicon, to the listener given at construction.
 */
package app.gallery.emoji.popup;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import app.gallery.emoji.model.Emojicon;

/**
 * The emoji panel: a grid of a fixed set of emoji. A tap hands the emoji to the click listener.
 */
public class EmojiconGrid extends GridView {
    /**
     * The array's order is the grid's order: the adapter is built from it and clicks index it by
     * position, so cells and click results stay in step.
     */
    public static final String[] EMOJI = {
            "\uD83D\uDE00", "\uD83D\uDE02", "\uD83D\uDE0D", "\uD83D\uDE0E", "\uD83D\uDE22", "\uD83D\uDE21",
            "\uD83D\uDC4D", "\uD83D\uDC4F", "\uD83D\uDE4F", "\u2764\uFE0F", "\uD83D\uDD25", "\u2B50",
            "\uD83C\uDF89", "\uD83C\uDF39", "\u2600\uFE0F", "\uD83C\uDF08", "\uD83D\uDC36", "\uD83C\uDF82"};

    public interface OnEmojiconClickListener {
        void onEmojiconClicked(Emojicon emojicon);
    }

    public interface OnEmojiconBackspaceClickListener {
    }

    public EmojiconGrid(Context context, final OnEmojiconClickListener listener) {
        super(context);
        setNumColumns(6);
        setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, EMOJI));
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position equals the array index because the adapter holds exactly EMOJI.
                listener.onEmojiconClicked(new Emojicon(EMOJI[position]));
            }
        });
    }
}
