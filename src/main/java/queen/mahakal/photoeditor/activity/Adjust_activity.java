/*
 * Lets the user tune the brightness and contrast of AppState.blurSource on two seek bars. Each
 * move of either bar rebuilds a colour matrix and redraws the whole source into a fresh bitmap,
 * which becomes both the preview and adjustedBitmap. The source is only read while the screen is
 * open; it is replaced only when Done is pressed.
 */
package queen.mahakal.photoeditor.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import app.gallery.AppState;
import queen.mahakal.photoeditor.R;

/**
 * Brightness and contrast over a preview of AppState.blurSource. Done puts the adjusted picture
 * into AppState.blurSource and answers RESULT_OK; back leaves it unchanged.
 */
public class Adjust_activity extends Activity {
    public ImageView preview;
    public SeekBar brightnessBar;
    public SeekBar contrastBar;
    public Bitmap adjustedBitmap;

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_adjust);
        preview = (ImageView) findViewById(R.id.preview);
        brightnessBar = (SeekBar) findViewById(R.id.brightness);
        contrastBar = (SeekBar) findViewById(R.id.contrast);
        // Starts as the untouched source, so pressing Done before moving a bar hands back the same
        // bitmap.
        adjustedBitmap = AppState.blurSource;
        preview.setImageBitmap(adjustedBitmap);
        final SeekBar.OnSeekBarChangeListener listener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
                // Runs for programmatic and user changes alike, and reads both bars each time, so
                // one listener serves both.
                adjust();
            }

            @Override
            public void onStartTrackingTouch(final SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(final SeekBar seekBar) {
            }
        };
        brightnessBar.setOnSeekBarChangeListener(listener);
        contrastBar.setOnSeekBarChangeListener(listener);
        findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                // The source is swapped only here; until then every redraw still reads the
                // original.
                AppState.blurSource = adjustedBitmap;
                setResult(RESULT_OK);
                finish();
            }
        });
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                finish();
            }
        });
    }

    /**
     * Redraws AppState.blurSource through a colour matrix. Both bars run 0 to 200 from a middle
     * of 100: brightness adds progress - 100 to each channel, contrast scales each channel by
     * progress / 100 around mid grey.
     */
    void adjust() {
        // Worked case: contrast progress 150 gives 1.5 and brightness 100 adds nothing, so the
        // offset is 128 * (1 - 1.5) = -64; a channel of 128 maps to 128 * 1.5 - 64 = 128, and 200
        // maps to 236.
        final float contrast = contrastBar.getProgress() / 100.0f;
        // The 128 * (1 - contrast) term keeps mid grey fixed while contrast scales; brightness
        // progress 120 with contrast 100 gives offset 20, adding 20 to each channel.
        final float offset = brightnessBar.getProgress() - 100 + 128 * (1 - contrast);
        final ColorMatrix matrix = new ColorMatrix(new float[]{
                contrast, 0, 0, 0, offset,
                0, contrast, 0, 0, offset,
                0, 0, contrast, 0, offset,
                0, 0, 0, 1, 0});
        // Always drawing from the unchanged source, never from adjustedBitmap, keeps moves from
        // compounding.
        final Bitmap source = AppState.blurSource;
        final Bitmap bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        final Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(bitmap).drawBitmap(source, 0, 0, paint);
        adjustedBitmap = bitmap;
        preview.setImageBitmap(bitmap);
    }
}
