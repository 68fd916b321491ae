/*
 * Fills the drawing screen's colour strip. Each entry of AppState.colorIcons becomes one padded,
 * centred LinearLayout holding that icon. Each cell is added to colorLayout and also recorded in
 * colorViews. The owner's value field doubles as the loop counter, so when run returns it equals
 * the icon count, six.
 */
package app.editor.listeners;

import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.gallery.AppState;
import queen.mahakal.photoeditor.R;
import queen.mahakal.photoeditor.activity.DrawActivity;

public class ColorPaletteLoader implements Runnable {
    public final DrawActivity.ColorPaletteTask owner;

    public ColorPaletteLoader(DrawActivity.ColorPaletteTask colorPaletteTask) {
        this.owner = colorPaletteTask;
    }

    @Override
    public void run() {
        final int count = AppState.colorIcons.length;
        int i = 0;
        while (true) {
            this.owner.value = i;
            if (this.owner.value >= count) {
                return;
            }
            final LinearLayout ll = new LinearLayout(this.owner.drawActivity.getApplicationContext());
            LinearLayout.LayoutParams default_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            ll.setLayoutParams(default_params);
            ll.setPadding(5, 5, 5, 5);
            ll.setBackgroundResource(R.drawable.stroke_ll_unpresed);
            // This centres the icon both ways.
            ll.setGravity(Gravity.CENTER);
            // The tag is the icon's index, which lines up with AppState.colorPalette, also six
            // entries long. Every cell shares colorClickListener, so the tag is what tells the
            // cells apart.
            ll.setTag(this.owner.value);
            ll.setOnClickListener(this.owner.drawActivity.colorClickListener);
            final ImageView iv = new ImageView(this.owner.drawActivity.getApplicationContext());
            iv.setImageResource(AppState.colorIcons[this.owner.value]);
            ll.addView(iv);
            this.owner.drawActivity.colorViews.add(ll);
            this.owner.drawActivity.colorLayout.addView(ll);
            i = this.owner.value + 1;
        }


    }
}
