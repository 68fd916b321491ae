package queen.mahakal.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import host.MediaProvider;
import queen.mahakal.photoeditor.activity.DisplayAlbumActivity;
import queen.mahakal.photoeditor.activity.Edit_activity;
import queen.mahakal.photoeditor.activity.EnterActivity;
import queen.mahakal.photoeditor.activity.MainActivity;
import queen.mahakal.photoeditor.activity.Splash_Activity;

/** Walks the screens as the program joins them: each next screen is the one the last one started. */
public final class Screens {
    private Screens() {
    }

    /** Starts the launcher that the manifest names, lets the splash delay pass, returns the home screen. */
    public static MainActivity launch() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Splash_Activity splash = Robolectric.buildActivity(Splash_Activity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Splash_Activity.DELAY_MS, TimeUnit.MILLISECONDS);
        return next(splash, MainActivity.class);
    }

    /** Opens the screen that from started last, which must be of the given type. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** From the launcher through the home screen's start button to the start screen. */
    public static Queen_StartActivty start() {
        MainActivity main = launch();
        main.findViewById(R.id.start).performClick();
        return next(main, Queen_StartActivty.class);
    }

    /** The folder under the storage root that the editor saves its pictures into. */
    public static File savedFolder(Activity activity) {
        return new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.app_name));
    }

    /**
     * A picture saved by another app at path under the storage root in the given format, and
     * registered with the media store by its path, the way SaveImageTask does.
     */
    public static File saved(String path, Bitmap picture, Bitmap.CompressFormat format) {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(format, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getPath());
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return file;
    }

    /**
     * Saves picture as DCIM/picture in the given format, registers it with the media stand-in, and
     * walks from the launcher through the start screen's gallery and its album to the editor.
     */
    public static Edit_activity editor(Bitmap picture, Bitmap.CompressFormat format) {
        Robolectric.setupContentProvider(MediaProvider.class, MediaProvider.AUTHORITY);
        saved("DCIM/picture", picture, format);
        Queen_StartActivty start = start();
        start.findViewById(R.id.gallery).performClick();
        EnterActivity enter = next(start, EnterActivity.class);
        enter.albumList.performItemClick(null, 0, 0);
        DisplayAlbumActivity album = next(enter, DisplayAlbumActivity.class);
        album.grid.performItemClick(null, 0, 0);
        return next(album, Edit_activity.class);
    }

    /** The colours of quarters(), top left, top right, bottom left, bottom right. */
    public static final int[] QUARTERS = {0xFFC83C3C, 0xFF3CA03C, 0xFF3C3CC8, 0xFFDCC850};

    /** A w×h picture of four coloured quarters. */
    public static Bitmap quarters(int w, int h) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (int i = 0; i < 4; i++) {
            canvas.save();
            canvas.clipRect(i % 2 * w / 2, i / 2 * h / 2, (i % 2 + 1) * w / 2, (i / 2 + 1) * h / 2);
            canvas.drawColor(QUARTERS[i]);
            canvas.restore();
        }
        return bitmap;
    }

    /** The colours at the middles of bitmap's four quarters, in the order of QUARTERS. */
    public static int[] quarterColours(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] colours = new int[4];
        for (int i = 0; i < 4; i++) {
            colours[i] = bitmap.getPixel((2 * (i % 2) + 1) * w / 4, (2 * (i / 2) + 1) * h / 4);
        }
        return colours;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
