/*
 * Blurs AppState.blurSource with RenderScript's ScriptIntrinsicBlur when the user releases
 * blurSeekBar, and shows the result in the activity's imageView. Both progress callbacks are
 * empty, so dragging does no work and each release runs one blur.
 */
package app.editor.listeners;

import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.widget.ImageView;
import android.widget.SeekBar;

import app.gallery.AppState;
import queen.mahakal.photoeditor.activity.Edit_activity;

public class BlurSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final Edit_activity activity;

    public BlurSeekListener(Edit_activity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(final SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch( final SeekBar seekBar) {
        final float radius = this.activity.blurSeekBar.getProgress();
        blurImage(radius);
    }

    void blurImage(float radius) {
        ImageView mainImage = this.activity.imageView;
        Bitmap blurSource = AppState.blurSource;

        // ScriptIntrinsicBlur only accepts radii in (0, 25]
        if (radius <= 0.0f) {
            // Examples: progress 0 becomes 0.1, progress 40 becomes 25, and progress 12 passes
            // through unchanged.
            radius = 0.1f;
        } else if (radius > 25.0f) {
            radius = 25.0f;
        }
        // The output goes to a fresh ARGB_8888 bitmap the size of the source. blurSource itself is
        // never written, so each release starts again from the unblurred image.
        Bitmap blurredBitmap = Bitmap.createBitmap(blurSource.getWidth(), blurSource.getHeight(), Bitmap.Config.ARGB_8888);
        RenderScript rs = RenderScript.create(this.activity);
        Allocation input = Allocation.createFromBitmap(rs, blurSource);
        Allocation output = Allocation.createFromBitmap(rs, blurredBitmap);
        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        script.setInput(input);
        script.setRadius(radius);
        script.forEach(output);
        output.copyTo(blurredBitmap);
        // A new RenderScript context is created for each blur. It is destroyed only after copyTo
        // has filled the output bitmap.
        rs.destroy();
        mainImage.setImageBitmap(blurredBitmap);
    }

}
