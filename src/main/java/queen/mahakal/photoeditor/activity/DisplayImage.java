/*
 * Displays a single image file whose path arrives as the "filepath" intent extra.
 */
package queen.mahakal.photoeditor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import queen.mahakal.photoeditor.R;

/** Shows the saved image at the intent's "filepath" (opened by DetailsAdapter's click). */
public class DisplayImage extends Activity {
    public String filePath;
    public ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_image);
        filePath = getIntent().getStringExtra("filepath");
        imageView = findViewById(R.id.display_image);
        // With no extra, nothing is loaded and the view stays empty.
        if (filePath != null) {
            c.b.a.c_2.e(this).l(filePath).v(imageView);
        }
    }
}
