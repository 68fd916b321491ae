/*
 * Sets Edit_activity.interstitialAd to the object passed to b, cast to a_2. a(...) sets the field
 * back to null and ignores the value it is given.
 */
package app.editor.listeners;

import queen.mahakal.photoeditor.activity.Edit_activity;

public class EditAdLoadCallback extends c.c.b.a.a.w.b_2 {

    public EditAdLoadCallback(Edit_activity activity) {
        this.activity = activity;
    }

    public final Edit_activity activity;

    @Override
    public void a(final c.c.b.a.a.k error) {


        activity.interstitialAd = null;
    }

    @Override
    public void b(Object object) {
        activity.interstitialAd = (c.c.b.a.a.w.a_2) object;
    }
}
