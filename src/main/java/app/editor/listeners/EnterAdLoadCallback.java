/*
 * Tracks EnterActivity.interstitialAd. b(Object) stores its argument cast to a_2, and a(...)
 * resets the field to null, ignoring the value it receives.
 */
package app.editor.listeners;

import queen.mahakal.photoeditor.activity.EnterActivity;

public class EnterAdLoadCallback extends c.c.b.a.a.w.b_2 {

    public EnterAdLoadCallback(EnterActivity enterActivity) {
        this.activity = enterActivity;
    }

    public final EnterActivity activity;

    @Override
    public void a(final c.c.b.a.a.k error) {


        activity.interstitialAd = null;
    }

    @Override
    public void b(Object object) {
        activity.interstitialAd = (c.c.b.a.a.w.a_2) object;
    }
}
