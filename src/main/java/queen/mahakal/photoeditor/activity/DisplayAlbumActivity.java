/*
 * Shows one album from AlbumStore as an image grid and opens the editor on a tapped image. The
 * album index comes from the launching intent; the album is looked up once and shared by the
 * adapter and the click handler. A tap decodes the file at full size into AppState.blurSource,
 * records its path in AppState.imagePath and starts Edit_activity, or shows a toast and stays if
 * the file won't decode.
 */
package queen.mahakal.photoeditor.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.editor.listeners.FinishClickListener;
import app.gallery.AppState;
import app.gallery.album.AlbumStore;
import queen.mahakal.photoeditor.R;

/**
 * A grid of one album's images (the intent's albumIndex into AlbumStore.albums). Tapping an image
 * decodes it into AppState.blurSource and opens Edit_activity; the close button closes this screen.
 */
public class DisplayAlbumActivity extends Activity {
    public static final String EXTRA_ALBUM_INDEX = "albumIndex";
    public int albumIndex;
    public GridView grid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_album);
        // With no extra given, the first album is shown.
        albumIndex = getIntent().getIntExtra(EXTRA_ALBUM_INDEX, 0);
        // Looked up once; both the adapter and the click handler use this same album for
        // positions.
        final AlbumStore.Album album = AlbumStore.albums.get(albumIndex);
        ((TextView) findViewById(R.id.album_title)).setText(album.name);
        findViewById(R.id.album_close).setOnClickListener(new FinishClickListener(this));
        grid = findViewById(R.id.album_grid);
        grid.setAdapter(new ImageAdapter(album));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                edit(album.images.get(position).path);
            }
        });
    }

    /** Decodes the image into AppState.blurSource and opens the editor; a file that won't decode says so. */
    public void edit(String path) {
        // Decodes at the file's full size; a null result means the file could not be read as an
        // image.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            Toast.makeText(this, "Can not open this image.", Toast.LENGTH_SHORT).show();
            return;
        }
        // Both shared fields are set before the editor starts, so it finds the new picture and its
        // path in place.
        AppState.blurSource = bitmap;
        AppState.imagePath = path;
        startActivity(new Intent(this, Edit_activity.class));
    }

    /**
     * Backs the grid with the album's image list, one cell per image, in list order.
     */
    class ImageAdapter extends BaseAdapter {
        final AlbumStore.Album album;

        ImageAdapter(AlbumStore.Album album) {
            this.album = album;
        }

        @Override
        public int getCount() {
            return album.images.size();
        }

        @Override
        public Object getItem(int position) {
            return album.images.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the image's own position field as its id rather than its index in the list.
            return album.images.get(position).position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled cell when the grid offers one, otherwise inflates a new cell.
            ImageView cell = (ImageView) (convertView != null ? convertView
                    : LayoutInflater.from(DisplayAlbumActivity.this).inflate(R.layout.custom_image, parent, false));
            // The chain is given this activity, the image's path and the cell to fill.
            c.b.a.c_2.e(DisplayAlbumActivity.this).l(album.images.get(position).path).b().v(cell);
            return cell;
        }
    }
}
