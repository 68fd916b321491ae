package queen.mahakal.photoeditor.activity;

import android.app.Activity;

public class DisplayAlbumActivity extends Activity {
    public int albumIndex;
}
