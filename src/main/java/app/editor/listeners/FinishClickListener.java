/*
 * Holds the DisplayAlbumActivity given at construction and calls finish() on it on every click,
 * whichever view was clicked.
 */
package app.editor.listeners;

import android.view.View;

import queen.mahakal.photoeditor.activity.DisplayAlbumActivity;

/**
 * Closes the album screen.
 */
public class FinishClickListener implements View.OnClickListener {
    public final DisplayAlbumActivity activity;

    public FinishClickListener(DisplayAlbumActivity albumActivity) {
        this.activity = albumActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
