package app.gallery.album;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The device's photo albums, read from MediaStore's images: one album per folder, in the order the
 * store lists their first image; each image keeps its index in its album as position.
 */
public class AlbumStore {
    public static ArrayList<Album> albums = new ArrayList<>();

    public static class Album {
        public String name;
        public ArrayList<Image> images = new ArrayList<>();
    }

    public static class Image {
        public String path;
        public int position;
    }

    /**
     * Replaces albums with the images that MediaStore lists. Rows without a path or whose file is
     * gone are left out. Two folders of the same name are two albums. The album's name is the
     * bucket name, or the folder's name when the store gives none.
     */
    public static ArrayList<Album> load(ContentResolver resolver) {
        ArrayList<Album> loaded = new ArrayList<>();
        Map<String, Album> byFolder = new LinkedHashMap<>();
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    if (path == null || !new File(path).isFile()) {
                        continue;
                    }
                    File folder = new File(path).getAbsoluteFile().getParentFile();
                    Album album = byFolder.get(folder.getPath());
                    if (album == null) {
                        album = new Album();
                        String bucket = cursor.getString(1);
                        album.name = bucket != null ? bucket : folder.getName();
                        byFolder.put(folder.getPath(), album);
                        loaded.add(album);
                    }
                    Image image = new Image();
                    image.path = path;
                    image.position = album.images.size();
                    album.images.add(image);
                }
            } finally {
                cursor.close();
            }
        }
        albums = loaded;
        return loaded;
    }
}
