package app.gallery.listeners;

import android.view.View;

import queen.mahakal.photoeditor.activity.Edit_activity;

public class FilterThumbListener implements View.OnClickListener {
    public final Edit_activity activity;

    public FilterThumbListener(Edit_activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
