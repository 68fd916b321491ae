/*
 * A drawing screen where finger strokes are painted over AppState.blurSource. DrawingView fits the
 * picture inside itself with a matrix and keeps every stroke in picture pixels, so render can
 * replay them on a full-size copy. The colour and size swatches are added by two background tasks
 * that post their loaders to the UI thread; their click listeners, built in onCreate before the
 * tasks start, set the view's current colour and width, which apply only to strokes begun
 * afterwards.
 */
package queen.mahakal.photoeditor.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import app.editor.listeners.ColorPaletteLoader;
import app.editor.listeners.StrokePaletteLoader;
import app.gallery.AppState;
import app.gallery.PathPaint;
import queen.mahakal.photoeditor.R;

/**
 * The brush screen: a finger draws strokes over AppState.blurSource in the colour and width picked
 * from the two swatch rows. Done puts the drawn picture in AppState.drawBitmap and returns
 * RESULT_OK.
 */
public class DrawActivity extends Activity {
    /** Stroke widths in screen px, by size swatch (AppState.strokeIcons) index. */
    public static final int[] STROKE_WIDTHS = {4, 8, 12, 16, 20, 24, 28};
    /**
     * Both listeners are created before the palette tasks are started in onCreate.
     */
    public View.OnClickListener colorClickListener;
    public View.OnClickListener sizeClickListener;
    /**
     * The colour listener walks this list to mark the tapped swatch and unmark the others.
     */
    public ArrayList<View> colorViews = new ArrayList<>();
    public LinearLayout colorLayout;
    public LinearLayout sizeLayout;
    public DrawingView drawingView;

    /** Adds the colour swatches: ColorPaletteLoader, run on the UI thread. */
    public class ColorPaletteTask extends AsyncTask<Void, Void, Void> {
        public int value;
        public DrawActivity drawActivity = DrawActivity.this;

        @Override
        protected Void doInBackground(Void... voids) {
            // doInBackground runs off the main thread, so the view work is posted back to the UI
            // thread.
            drawActivity.runOnUiThread(new ColorPaletteLoader(this));
            return null;
        }
    }

    /** Adds the size swatches: StrokePaletteLoader, run on the UI thread. */
    public class BrushSizeTask extends AsyncTask<Void, Void, Void> {
        public int value;
        public DrawActivity drawActivity = DrawActivity.this;

        @Override
        protected Void doInBackground(Void... voids) {
            drawActivity.runOnUiThread(new StrokePaletteLoader(this));
            return null;
        }
    }

    /** Shows AppState.blurSource fitted to the view, with the strokes (in picture px) over it. */
    public static class DrawingView extends View {
        public final ArrayList<PathPaint> strokes = new ArrayList<>();
        /**
         * Until a swatch is tapped, strokes use the first palette colour and the narrowest width,
         * 4 px.
         */
        public int color = AppState.colorPalette[0];
        public int strokeWidth = STROKE_WIDTHS[0];
        private final Matrix matrix = new Matrix();
        private final Matrix inverse = new Matrix();

        public DrawingView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            // CENTER scales the whole picture to fit with its aspect ratio kept and centres it; a
            // 1000x500 picture in a 500x500 view scales by 0.5 and sits 125 px down.
            matrix.setRectToRect(new RectF(0, 0, AppState.blurSource.getWidth(), AppState.blurSource.getHeight()),
                    new RectF(0, 0, w, h), Matrix.ScaleToFit.CENTER);
            // The inverse takes touch points back into picture pixels, so strokes stay in place
            // whatever the view size.
            matrix.invert(inverse);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // After concat, bitmap and strokes are both drawn in picture coordinates and scaled
            // together.
            canvas.concat(matrix);
            canvas.drawBitmap(AppState.blurSource, 0, 0, null);
            for (PathPaint stroke : strokes) {
                canvas.drawPath(stroke.path, stroke.paint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            final float[] point = {event.getX(), event.getY()};
            inverse.mapPoints(point);
            // Only DOWN starts a stroke and MOVE extends the latest one; UP adds no point, so the
            // path ends at the last move.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(color);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setStrokeJoin(Paint.Join.ROUND);
                // Width is converted to picture pixels: with the 0.5 scale above, an 8 px brush
                // becomes 16 picture px and still looks 8 px on screen.
                paint.setStrokeWidth(inverse.mapRadius(strokeWidth));
                final Path path = new Path();
                path.moveTo(point[0], point[1]);
                strokes.add(new PathPaint(path, paint));
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                strokes.get(strokes.size() - 1).path.lineTo(point[0], point[1]);
            }
            invalidate();
            return true;
        }

        /** The picture with the strokes drawn on it, at AppState.blurSource's size. */
        public Bitmap render() {
            // The copy is at the source's own size, and since strokes are stored in picture pixels
            // they land exactly where they were drawn.
            final Bitmap bitmap = AppState.blurSource.copy(Bitmap.Config.ARGB_8888, true);
            final Canvas canvas = new Canvas(bitmap);
            for (PathPaint stroke : strokes) {
                canvas.drawPath(stroke.path, stroke.paint);
            }
            return bitmap;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draw);
        drawingView = (DrawingView) findViewById(R.id.drawing_view);
        colorLayout = (LinearLayout) findViewById(R.id.color_layout);
        sizeLayout = (LinearLayout) findViewById(R.id.size_layout);
        colorClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The swatch's tag is its index into AppState.colorPalette.
                drawingView.color = AppState.colorPalette[(Integer) view.getTag()];
                for (View swatch : colorViews) {
                    swatch.setBackgroundResource(swatch == view ? R.drawable.round : R.drawable.stroke_ll_unpresed);
                }
            }
        };
        sizeClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final int tag = (Integer) view.getTag();
                drawingView.strokeWidth = STROKE_WIDTHS[tag];
                for (int i = 0; i < sizeLayout.getChildCount(); i++) {
                    // Each child of the size row is a layout whose first child is the icon; index
                    // i matches tag i, so only the tapped size shows its selected icon.
                    final ImageView icon = (ImageView) ((LinearLayout) sizeLayout.getChildAt(i)).getChildAt(0);
                    icon.setImageResource(i == tag ? AppState.selectedStrokeIcons[i] : AppState.strokeIcons[i]);
                }
            }
        };
        findViewById(R.id.draw_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppState.drawBitmap = drawingView.render();
                setResult(RESULT_OK);
                finish();
            }
        });
        // Both palettes are filled after the listeners above exist.
        new ColorPaletteTask().execute();
        new BrushSizeTask().execute();
    }
}
