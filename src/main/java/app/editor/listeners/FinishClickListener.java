package app.editor.listeners;

import android.view.View;

import app.gallery.album.AlbumStore;
import queen.mahakal.photoeditor.activity.DisplayAlbumActivity;

/**
 * Closes the album screen. albumIndex must be a valid index into AlbumStore.albums, or this
 * throws.
 */
public class FinishClickListener implements View.OnClickListener {
    public final DisplayAlbumActivity activity;

    public FinishClickListener(DisplayAlbumActivity albumActivity) {
        this.activity = albumActivity;
    }

    @Override
    public void onClick(View v) {
        int count = AlbumStore.albums.get(this.activity.albumIndex).images.size();
        for (int i = 0; i < count; i++) {
            int size = AlbumStore.albums.get(this.activity.albumIndex).images.get(i).position;
        }
        AlbumStore.albums.get(this.activity.albumIndex).getClass();
        this.activity.finish();
    }
}
