package queen.mahakal.photoeditor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import app.editor.listeners.ImagesAction;
import app.editor.listeners.ImagesCallback;
import app.gallery.DetailsAdapter;
import c.c.b.a.a.e_2;
import c.c.b.a.a.i;
import queen.mahakal.photoeditor.R;

/**
 * The saved images: the PNG files in the folder named after app_name under the external storage
 * root (where Edit_activity's SaveImageTask writes), newest first, through DetailsAdapter; a tap
 * opens DisplayImage.
 */
public class MyImages extends Activity {
    public ListView imagesList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_images);
        i adView = new i(this);
        adView.setAdListener(new ImagesCallback(this));
        adView.getVideoController().setVideoLifecycleCallbacks(new ImagesAction(this));
        adView.loadAd(new e_2(new e_2.a_2()));

        imagesList = findViewById(R.id.images_list);
        imagesList.setEmptyView(findViewById(R.id.images_empty));
        imagesList.setAdapter(new DetailsAdapter(this, savedImages(saveFolder(this))));
    }

    /** The folder SaveImageTask writes to. */
    public static File saveFolder(Activity activity) {
        return new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.app_name));
    }

    /** Paths of the PNG files in folder, newest first (then by name); empty when there is none. */
    public static ArrayList<String> savedImages(File folder) {
        File[] files = folder.listFiles((dir, name) -> name.toLowerCase().endsWith(".png"));
        ArrayList<String> paths = new ArrayList<>();
        if (files == null) {
            return paths;
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified).reversed()
                .thenComparing(File::getName));
        for (File file : files) {
            if (file.isFile()) {
                paths.add(file.getAbsolutePath());
            }
        }
        return paths;
    }
}
