package queen.mahakal.photoeditor.activity;

import android.app.Activity;

public class Sticker_Activity extends Activity {
}
