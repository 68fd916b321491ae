/*
 * Keeps Queen_StartActivty.interstitialAd current. b(Object) stores its argument cast to a_2, and
 * a(...) resets the field to null, ignoring the value it gets.
 */
package app.gallery;

import queen.mahakal.photoeditor.Queen_StartActivty;

public class StartupAdLoadCallback extends c.c.b.a.a.w.b_2 {


    public StartupAdLoadCallback(Queen_StartActivty startactivty) {
        this.activity = startactivty;
    }

    public final Queen_StartActivty activity;

    @Override
    public void b(Object o) {
        c.c.b.a.a.w.a_2 loadedAd = (c.c.b.a.a.w.a_2) o;
        activity.interstitialAd = loadedAd;
    }

    @Override
    public void a(c.c.b.a.a.k adError) {
        activity.interstitialAd = null;
    }

}
