/*
 * Checks the start screen, the album list, an album's grid and the saved-images list against a
 * media store served by host.MediaProvider. Pictures are placed three ways: by
 * MediaStore.Images.Media.insertImage, by inFolder through Screens.saved with a folder path, and
 * by inserted with RELATIVE_PATH and DISPLAY_NAME values, so album grouping is tested for each.
 * albums and myImages reach the screen under test by clicking through from the launch screens. The
 * MyImages tests write PNG files straight into the Photo Editor folder on external storage.
 */
package queen.mahakal.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import app.gallery.AppState;
import app.gallery.album.AlbumStore;
import queen.mahakal.photoeditor.activity.CameraActivity;
import queen.mahakal.photoeditor.activity.DisplayAlbumActivity;
import queen.mahakal.photoeditor.activity.DisplayImage;
import queen.mahakal.photoeditor.activity.Edit_activity;
import queen.mahakal.photoeditor.activity.EnterActivity;
import queen.mahakal.photoeditor.activity.MainActivity;
import queen.mahakal.photoeditor.activity.MyImages;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    ContentResolver resolver;

    @Before
    public void mediaStore() {
        // Registers the provider under the "media" authority that MediaStore URIs use, so the
        // resolver calls in these tests reach it; the resolver is fetched again before each test.
        Robolectric.setupContentProvider(host.MediaProvider.class, "media");
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
    }

    static Bitmap picture(int width, int height, int color) {
        // Each picture is one solid colour.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    static File png(File folder, String name, int width, int color) throws Exception {
        // The mkdirs result is ignored because the folder may already exist; the width×width
        // picture is written at quality 100.
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture(width, width, color).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** A JPEG picture saved by another app into folder, registered the way SaveImageTask does. */
    static File inFolder(String folder, String name, int color) {
        return Screens.saved(folder + "/" + name, picture(30, 30, color), Bitmap.CompressFormat.JPEG);
    }

    /** A JPEG picture inserted as a phone's apps do, by relative path and name. */
    void inserted(String relativePath, String name, int color) throws Exception {
        // The new row's URI comes from insert, and the stream opened on it receives the JPEG
        // bytes.
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath);
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        try (OutputStream out = resolver.openOutputStream(resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values))) {
            picture(30, 30, color).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
    }

    static EnterActivity albums() {
        Queen_StartActivty start = Screens.start();
        start.findViewById(R.id.gallery).performClick();
        return Screens.next(start, EnterActivity.class);
    }

    static MyImages myImages() {
        MainActivity main = Screens.launch();
        main.findViewById(R.id.my_images).performClick();
        return Screens.next(main, MyImages.class);
    }

    @Test
    public void startScreenOpensCameraAndGalleryAndLogsTheMissingInterstitial() {
        Queen_StartActivty start = Screens.start();
        // Clearing the log just before the camera click makes get(0) the first "TAG" entry logged
        // from that click.
        ShadowLog.clear();
        start.findViewById(R.id.camera).performClick();
        Intent camera = shadowOf(start).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        assertTrue(ShadowLog.getLogsForTag("TAG").get(0).msg.contains("wasn't ready"));
        start.findViewById(R.id.gallery).performClick();
        Screens.next(start, EnterActivity.class);
    }

    @Test
    public void galleryListsOneAlbumPerFolderWithPositions() throws Exception {
        // The red and blue pictures from insertImage land in Pictures; first keeps red's URI to
        // read its DATA path below.
        String first = MediaStore.Images.Media.insertImage(resolver, picture(40, 20, 0xFFFF0000), "red", null);
        inFolder("DCIM/Camera", "a.jpg", 0xFF00FF00);
        MediaStore.Images.Media.insertImage(resolver, picture(40, 20, 0xFF0000FF), "blue", null);
        inFolder("Other/Camera", "b.jpg", 0xFF00FF00);
        // gone.jpg is registered and then its file is deleted, so the album list must drop a row
        // whose file is missing.
        File gone = inFolder("DCIM/Camera", "gone.jpg", 0xFF00FF00);
        assertTrue(gone.delete());
        inserted("DCIM/Screenshots/", "c.jpg", 0xFF00FF00);
        inserted("Pictures/Screenshots/", "d.jpg", 0xFF00FF00);

        EnterActivity enter = albums();
        // The 5 albums, in order, are Pictures, DCIM/Camera, Other/Camera, DCIM/Screenshots and
        // Pictures/Screenshots. This follows from grouping by folder path and not by folder name.
        assertEquals(5, enter.albumList.getAdapter().getCount());
        AlbumStore.Album pictures = AlbumStore.albums.get(0);
        assertEquals("Pictures", pictures.name);
        assertEquals(2, pictures.images.size());
        // position is the image's index within its album; blue is second, so 1.
        assertEquals(1, pictures.images.get(1).position);
        assertTrue(pictures.images.get(1).path.endsWith("/Pictures/blue.jpg"));
        // insertImage's picture is a real JPEG at the path the store gives for its URI
        android.database.Cursor row = resolver.query(android.net.Uri.parse(first), null, null, null, null);
        row.moveToFirst();
        String path = row.getString(row.getColumnIndex(MediaStore.Images.Media.DATA));
        assertEquals(pictures.images.get(0).path, path);
        assertEquals(40, android.graphics.BitmapFactory.decodeFile(path).getWidth());
        // two folders named Camera stay two albums; the vanished file is left out
        assertEquals("Camera", AlbumStore.albums.get(1).name);
        assertEquals(1, AlbumStore.albums.get(1).images.size());
        assertEquals(0, AlbumStore.albums.get(2).images.get(0).position);
        assertTrue(AlbumStore.albums.get(2).images.get(0).path.contains("/Other/Camera/"));
        // so do two folders named Screenshots, inserted by relative path
        assertEquals("Screenshots", AlbumStore.albums.get(4).name);
        assertTrue(AlbumStore.albums.get(3).images.get(0).path.endsWith("/DCIM/Screenshots/c.jpg"));
        assertTrue(AlbumStore.albums.get(4).images.get(0).path.endsWith("/Pictures/Screenshots/d.jpg"));
    }

    @Test
    public void albumGridOpensTappedImageInEditorAndCloseClosesIt() throws Exception {
        inFolder("DCIM", "a.jpg", 0xFFFF0000);
        inFolder("DCIM", "b.jpg", 0xFF0000FF);
        EnterActivity enter = albums();
        // Album 0 is DCIM, holding a and b. Tapping grid item 1 loads b.jpg into blurSource before
        // the editor starts, and blue is checked loosely since JPEG is lossy.
        enter.albumList.performItemClick(null, 0, 0);
        DisplayAlbumActivity album = Screens.next(enter, DisplayAlbumActivity.class);
        assertEquals(0, album.albumIndex);
        assertEquals(2, album.grid.getAdapter().getCount());
        album.grid.performItemClick(null, 1, 1);
        int blue = AppState.blurSource.getPixel(5, 5);
        assertTrue(Color.blue(blue) > 250 && Color.red(blue) < 5);
        assertEquals(30, AppState.blurSource.getWidth());
        Screens.next(album, Edit_activity.class);
        album.findViewById(R.id.album_close).performClick();
        assertTrue(album.isFinishing());
    }

    @Test
    public void myImagesListsSavedPngsAndATapShowsOne() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "Photo Editor");
        // Image-1 is set a minute older than Image-2, and the list must put the red file at row 1,
        // after the green one. note.jpg is not listed, which leaves 2 rows.
        File red = png(folder, "Image-1.png", 30, 0xFFFF0000);
        red.setLastModified(System.currentTimeMillis() - 60_000);
        File green = png(folder, "Image-2.png", 30, 0xFF00FF00);
        png(folder, "note.jpg", 30, 0xFF000000);
        MyImages images = myImages();
        ListView list = images.imagesList;
        assertEquals(2, list.getAdapter().getCount());
        View cell = list.getAdapter().getView(1, null, list);
        // The details image starts DisplayImage for result with the file's path under "filepath",
        // and DisplayImage shows that file's pixels; the other file stays on disk.
        cell.findViewById(R.id.Iv_details_img).performClick();
        Intent shown = shadowOf(images).getNextStartedActivityForResult().intent;
        assertEquals(red.getPath(), shown.getStringExtra("filepath"));
        DisplayImage display = Robolectric.buildActivity(DisplayImage.class, shown).setup().get();
        Bitmap bitmap = ((BitmapDrawable) display.imageView.getDrawable()).getBitmap();
        assertEquals(0xFFFF0000, bitmap.getPixel(5, 5));
        assertTrue(green.exists());
    }

    @Test
    public void myImagesWithNothingSavedShowsAnEmptyList() {
        MyImages images = myImages();
        // With nothing saved, the adapter is empty and the images_empty view is shown.
        assertEquals(0, images.imagesList.getAdapter().getCount());
        assertEquals(View.VISIBLE, images.findViewById(R.id.images_empty).getVisibility());
    }
}
