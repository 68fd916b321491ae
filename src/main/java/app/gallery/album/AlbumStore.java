package app.gallery.album;

import java.util.ArrayList;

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
}
