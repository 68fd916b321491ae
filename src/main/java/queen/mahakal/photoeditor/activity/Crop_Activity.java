package queen.mahakal.photoeditor.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import java.util.ArrayList;

import app.gallery.PathPaint;

public class Crop_Activity extends Activity {
    public boolean eraseMode;
    public Bitmap originalBitmap;
    public Bitmap cropBitmap;
    public Bitmap resultBitmap;
    public c.c.b.a.a.w.a_2 interstitialAd;
    public ArrayList<PathPaint> undoSteps = new ArrayList<>();
    public ArrayList<Integer> undoSizes = new ArrayList<>();
    public ArrayList<PathPaint> redoSteps = new ArrayList<>();
    public ArrayList<Integer> redoSizes = new ArrayList<>();
    public View undoButton;
    public View redoButton;

    public void refreshPreview() {
    }
}
