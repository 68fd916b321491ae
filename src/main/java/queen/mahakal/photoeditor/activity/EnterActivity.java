/*
 * Lists the device's photo albums and opens the chosen one. AlbumStore is loaded from the content
 * resolver before the adapter is attached, since the adapter reads AlbumStore.albums directly;
 * each row shows the album name with its image count and the first image as cover. Opening an
 * album starts DisplayAlbumActivity with its index and then calls on interstitialAd when that
 * field is set.
 */
package queen.mahakal.photoeditor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.editor.listeners.EnterAdEventListener;
import app.editor.listeners.EnterAdListener;
import app.editor.listeners.EnterAdLoadCallback;
import app.gallery.album.AlbumStore;
import c.c.b.a.a.e_2;
import c.c.b.a.a.i;
import queen.mahakal.photoeditor.R;

/**
 * The device's photo albums (AlbumStore, one per folder), each with its first image and its count.
 * Tapping an album opens DisplayAlbumActivity for its index; leaving shows the interstitial if one
 * loaded.
 */
public class EnterActivity extends Activity {
    public c.c.b.a.a.w.a_2 interstitialAd;
    public ListView albumList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter);
        // Gets this screen's listener and video lifecycle callback before its load call.
        i adView = new i(this);
        adView.setAdListener(new EnterAdListener(this));
        adView.getVideoController().setVideoLifecycleCallbacks(new EnterAdEventListener(this));
        adView.loadAd(new e_2(new e_2.a_2()));
        c.c.b.a.a.w.a_2.a(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", new e_2(new e_2.a_2()),
                new EnterAdLoadCallback(this));

        // Must run before the adapter is set, because every adapter method reads
        // AlbumStore.albums.
        AlbumStore.load(getContentResolver());
        albumList = findViewById(R.id.album_list);
        // Shown in place of the list when there are no albums.
        albumList.setEmptyView(findViewById(R.id.album_empty));
        albumList.setAdapter(new AlbumAdapter());
        albumList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list position is the album's index in AlbumStore.albums.
                openAlbum(position);
            }
        });
    }

    /** Opens the album at index in AlbumStore.albums, then shows the interstitial if one loaded. */
    public void openAlbum(int index) {
        Intent intent = new Intent(this, DisplayAlbumActivity.class);
        intent.putExtra(DisplayAlbumActivity.EXTRA_ALBUM_INDEX, index);
        startActivity(intent);
        // The album screen is started first, so it opens whether or not interstitialAd has been
        // set.
        if (interstitialAd != null) {
            interstitialAd.d(this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }

    class AlbumAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return AlbumStore.albums.size();
        }

        @Override
        public Object getItem(int position) {
            return AlbumStore.albums.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is simply the list position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Reuses a recycled row when offered, otherwise inflates a fresh one.
                convertView = LayoutInflater.from(EnterActivity.this).inflate(R.layout.album_item, parent, false);
            }
            AlbumStore.Album album = AlbumStore.albums.get(position);
            ((TextView) convertView.findViewById(R.id.album_name))
                    .setText(album.name + " (" + album.images.size() + ")");
            ImageView cover = convertView.findViewById(R.id.album_cover);
            // The cover is the album's first image.
            c.b.a.c_2.e(EnterActivity.this).l(album.images.get(0).path).b().v(cover);
            return convertView;
        }
    }
}
