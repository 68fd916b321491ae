package queen.mahakal.photoeditor.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.FrameLayout;

import java.util.ArrayList;

import app.gallery.view.StickerView;
import f.a.a.a.a.r;

public class Set_Background extends Activity {
    public static int adState;
    public FrameLayout stickerLayout;
    public StickerView backgroundSticker;
    public StickerView currentSticker;
    public ArrayList<StickerView> stickerViews = new ArrayList<>();
    public r effectFilter;
    public f.a.a.a.a.a_2 filterImage;
    public Bitmap filteredBitmap;
}
