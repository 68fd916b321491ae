/*
 * Keeps Crop_Activity.interstitialAd in step with loading. b(Object) stores its argument cast to
 * a_2, and a(...) sets the field to null, which ApplyClickListener then checks.
 */
package app.editor.listeners;

import queen.mahakal.photoeditor.activity.Crop_Activity;

public class CropAdLoadCallback extends c.c.b.a.a.w.b_2 {

    public CropAdLoadCallback(Crop_Activity activity) {
        this.activity = activity;
    }

    public final Crop_Activity activity;

    @Override
    public void a(final c.c.b.a.a.k error) {

        activity.interstitialAd = null;
    }

    @Override
    public void b(Object object) {
        activity.interstitialAd = (c.c.b.a.a.w.a_2) object;
    }
}
