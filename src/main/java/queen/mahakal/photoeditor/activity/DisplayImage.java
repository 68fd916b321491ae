package queen.mahakal.photoeditor.activity;

import android.app.Activity;

public class DisplayImage extends Activity {
}
