package queen.mahakal.photoeditor.activity;

import android.app.Activity;

public class Adjust_activity extends Activity {
}
