package app.gallery.listeners;

import android.view.View;

import f.a.a.a.a.r;

import app.gallery.AppState;
import queen.mahakal.photoeditor.activity.Edit_activity;

/**
 * Click handler for the filter thumbnails of an Edit_activity. The thumbnail's id picks the
 * effect: 0 shows AppState.blurSource unfiltered, N from 1 to 47 shows it through lookup image
 * effect_N. AppState.blurSource itself is never changed.
 */
public class FilterThumbListener implements View.OnClickListener {
    public final Edit_activity activity;

    public FilterThumbListener(Edit_activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == 0) {
            activity.imageView.setImageBitmap(AppState.blurSource);
            return;
        }
        activity.effectFilter = new r();
        final int effect = activity.getResources().getIdentifier("effect_" + id, "drawable", activity.getPackageName());
        c.a.a.a.a_2.p(activity, effect, activity.effectFilter);
        activity.filterImage.b(activity.effectFilter);
        activity.imageView.setImageBitmap(activity.filterImage.a(AppState.blurSource));
    }
}
