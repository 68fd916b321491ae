package queen.mahakal.photoeditor.activity;

import android.app.Activity;

public class MyImages extends Activity {
}
