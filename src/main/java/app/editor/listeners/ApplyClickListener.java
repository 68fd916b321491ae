/*
 * Handles the apply tap on the crop screen. It builds a result bitmap, publishes it through
 * AppState, opens Set_Background and closes the crop screen. In erase mode the result is the
 * original image with its alpha multiplied by cropBitmap's alpha, stretched to the original's
 * size. Otherwise the result is a mutable copy of cropBitmap. AppState.cropBitmap and
 * AppState.editedBitmap receive the same object, so a change made through either field shows
 * through the other.
 */
package app.editor.listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import app.gallery.AppState;
import queen.mahakal.photoeditor.activity.Crop_Activity;
import queen.mahakal.photoeditor.activity.Set_Background;

public class ApplyClickListener implements View.OnClickListener {
    public final Crop_Activity activity;

    public ApplyClickListener(Crop_Activity cropActivity) {
        this.activity = cropActivity;
    }

    @Override
    public void onClick(final View v) {
        final Crop_Activity activity = this.activity;
        if (activity.eraseMode) {
            // First pass builds an inverted mask: the bitmap is filled opaque white, then DST_OUT
            // with cropBitmap leaves alpha 255 × (1 − crop alpha).
            final Bitmap destBitmap = Bitmap.createBitmap(activity.originalBitmap.getWidth(), activity.originalBitmap.getHeight(), activity.originalBitmap.getConfig());
            final Canvas destCanvas = new Canvas(destBitmap);
            final Paint mPaint = new Paint();
            mPaint.setColor(Color.argb(255, 255, 255, 255));
            final Rect rectSrc = new Rect(0, 0, activity.cropBitmap.getWidth(), activity.cropBitmap.getHeight());
            final Rect rectDest = new Rect(0, 0, activity.originalBitmap.getWidth(), activity.originalBitmap.getHeight());
            destCanvas.drawRect(rectDest, mPaint);
            mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            // cropBitmap is stretched from its own bounds onto the original's full size, so the
            // two bitmaps need not match in size.
            destCanvas.drawBitmap(activity.cropBitmap, rectSrc, rectDest, mPaint);
            activity.resultBitmap = Bitmap.createBitmap(activity.originalBitmap.getWidth(), activity.originalBitmap.getHeight(), activity.originalBitmap.getConfig());
            final Canvas finalCanvas = new Canvas(activity.resultBitmap);
            finalCanvas.drawBitmap(activity.originalBitmap, 0.0f, 0.0f, null);
            final Paint finalPaint = new Paint();
            finalPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            // The second DST_OUT clears the original wherever the mask is opaque. With crop alpha
            // 255 the mask is 0 and the pixel is kept. With crop alpha 0 the mask is 255 and the
            // pixel is cleared. With crop alpha 128 about half of the original alpha remains.
            finalCanvas.drawBitmap(destBitmap, 0.0f, 0.0f, finalPaint);
        } else {
            activity.resultBitmap = activity.cropBitmap.copy(activity.cropBitmap.getConfig(), true);
        }
        AppState.cropBitmap = activity.resultBitmap;
        AppState.editedBitmap = activity.resultBitmap;
        // Set_Background starts before d is called on the stored interstitialAd and before
        // finish(). A null interstitialAd only logs.
        activity.startActivity(new Intent(activity, Set_Background.class));
        final c.c.b.a.a.w.a_2 interstitialAd = activity.interstitialAd;
        if (interstitialAd != null) {
            interstitialAd.d(activity);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
        activity.finish();
    }

}
