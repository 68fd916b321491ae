package queen.mahakal.photoeditor.activity;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class DrawActivity extends Activity {
    public View.OnClickListener colorClickListener;
    public View.OnClickListener sizeClickListener;
    public ArrayList<View> colorViews = new ArrayList<>();
    public LinearLayout colorLayout;
    public LinearLayout sizeLayout;

    public class ColorPaletteTask {
        public int value;
        public DrawActivity drawActivity = DrawActivity.this;
    }

    public class BrushSizeTask {
        public int value;
        public DrawActivity drawActivity = DrawActivity.this;
    }
}
