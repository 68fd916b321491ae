/*
 * Lets the user erase parts of a picture with finger strokes, with undo and redo. originalBitmap
 * is never drawn on; each stroke is mapped into picture coordinates, drawn live onto cropBitmap
 * and, when the finger lifts, stored with its width in the undo lists, after which refreshPreview
 * rebuilds cropBitmap by replaying every stored stroke over a fresh copy. undoSteps and undoSizes,
 * and likewise the redo pair, grow and shrink together by index.
 */
package queen.mahakal.photoeditor.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.ToggleButton;

import java.util.ArrayList;

import app.editor.listeners.ApplyClickListener;
import app.editor.listeners.CropAdLoadCallback;
import app.editor.listeners.RedoClickListener;
import app.editor.listeners.UndoClickListener;
import app.gallery.AppState;
import app.gallery.PathPaint;
import c.c.b.a.a.e_2;
import queen.mahakal.photoeditor.R;

/**
 * Cut-out screen: while erase mode is on, finger strokes clear the picture from AppState.blurSource
 * along their path at the brush size. Each stroke is one undo step; apply opens Set_Background.
 */
public class Crop_Activity extends Activity implements View.OnTouchListener {
    /**
     * Off by default; while off, onTouch declines every event, so no stroke is started.
     */
    public boolean eraseMode;
    public Bitmap originalBitmap;
    public Bitmap cropBitmap;
    public Bitmap resultBitmap;
    public c.c.b.a.a.w.a_2 interstitialAd;
    /**
     * Index i here pairs with index i of undoSizes; refreshPreview reads both at the same index.
     */
    public ArrayList<PathPaint> undoSteps = new ArrayList<>();
    public ArrayList<Integer> undoSizes = new ArrayList<>();
    public ArrayList<PathPaint> redoSteps = new ArrayList<>();
    public ArrayList<Integer> redoSizes = new ArrayList<>();
    public View undoButton;
    public View redoButton;
    public ImageView imageView;
    /** Brush size in screen pixels, set by the seek bar. */
    public int brushSize = 30;
    private PathPaint stroke;
    private int strokeSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        originalBitmap = AppState.blurSource;
        imageView = (ImageView) findViewById(R.id.crop_image);
        imageView.setOnTouchListener(this);
        (undoButton = findViewById(R.id.undo)).setOnClickListener(new UndoClickListener(this));
        (redoButton = findViewById(R.id.redo)).setOnClickListener(new RedoClickListener(this));
        undoButton.setEnabled(false);
        redoButton.setEnabled(false);
        findViewById(R.id.apply).setOnClickListener(new ApplyClickListener(this));
        ((ToggleButton) findViewById(R.id.erase)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                eraseMode = checked;
            }
        });
        SeekBar brushSeek = (SeekBar) findViewById(R.id.brush_size);
        // Starts the bar at the default size of 30 so slider and brush agree.
        brushSeek.setProgress(brushSize);
        brushSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                brushSize = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        c.c.b.a.a.w.a_2.a(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", new e_2(new e_2.a_2()), new CropAdLoadCallback(this));
        refreshPreview();
    }

    /** Rebuilds cropBitmap from originalBitmap less the undo steps, and shows it. */
    public void refreshPreview() {
        // A mutable ARGB_8888 copy, so CLEAR strokes punch transparent holes without touching
        // originalBitmap.
        cropBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
        cropBitmap.setHasAlpha(true);
        Canvas canvas = new Canvas(cropBitmap);
        // Replays strokes oldest first; dropping entries from the lists and calling this again is
        // what takes strokes off the preview.
        for (int i = 0; i < undoSteps.size(); i++) {
            PathPaint step = undoSteps.get(i);
            step.paint.setStrokeWidth(undoSizes.get(i));
            canvas.drawPath(step.path, step.paint);
        }
        imageView.setImageBitmap(cropBitmap);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Not consuming the touch here means later events of that gesture are not delivered to
        // this listener.
        if (!eraseMode) {
            return false;
        }
        // Strokes are kept in picture coordinates.
        Matrix inverse = new Matrix();
        // The inverse of the image matrix turns view coordinates into bitmap pixels, whatever
        // scale the image view applies.
        imageView.getImageMatrix().invert(inverse);
        float[] p = {event.getX(), event.getY()};
        inverse.mapPoints(p);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Example: if the image is shown at twice its size, the inverse halves lengths, so
                // a 30 px brush becomes a 15 px stroke; the floor of 1 keeps a heavily shrunk
                // brush from vanishing.
                strokeSize = Math.max(1, Math.round(inverse.mapRadius(brushSize)));
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setStrokeWidth(strokeSize);
                stroke = new PathPaint(new Path(), paint);
                stroke.path.moveTo(p[0], p[1]);
                break;
            case MotionEvent.ACTION_MOVE:
                stroke.path.lineTo(p[0], p[1]);
                // Draws the growing path straight onto cropBitmap for live feedback; the clean
                // rebuild happens when the finger lifts.
                new Canvas(cropBitmap).drawPath(stroke.path, stroke.paint);
                imageView.invalidate();
                break;
            case MotionEvent.ACTION_UP:
                stroke.path.lineTo(p[0], p[1]);
                undoSteps.add(stroke);
                undoSizes.add(strokeSize);
                // A new stroke makes the old redo history unreachable, so it is dropped and redo
                // is disabled.
                redoSteps.clear();
                redoSizes.clear();
                undoButton.setEnabled(true);
                redoButton.setEnabled(false);
                refreshPreview();
                break;
        }
        // Consuming the event keeps the MOVE and UP events of the gesture coming here.
        return true;
    }
}
