/*
 * Fills the drawing screen's brush-size strip. Each entry of AppState.strokeIcons becomes one
 * padded, centred LinearLayout holding that icon, added to sizeLayout. The owner's value field
 * serves as the loop counter and ends equal to the icon count, seven. Unlike ColorPaletteLoader,
 * it does not collect the cells in a list.
 */
package app.editor.listeners;

import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.gallery.AppState;
import queen.mahakal.photoeditor.R;
import queen.mahakal.photoeditor.activity.DrawActivity;

public class StrokePaletteLoader implements Runnable {
    public final DrawActivity.BrushSizeTask owner;

    public StrokePaletteLoader(DrawActivity.BrushSizeTask brushSizeTask) {
        this.owner = brushSizeTask;
    }

    @Override
    public void run() {
        final int count = AppState.strokeIcons.length;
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
            // The tag holds the index, which matches AppState.selectedStrokeIcons, also seven
            // entries long. All cells share sizeClickListener, so the tag is what tells them
            // apart.
            ll.setTag(this.owner.value);
            ll.setOnClickListener(this.owner.drawActivity.sizeClickListener);
            final ImageView iv = new ImageView(this.owner.drawActivity.getApplicationContext());
            iv.setImageResource(AppState.strokeIcons[this.owner.value]);
            ll.addView(iv);
            this.owner.drawActivity.sizeLayout.addView(ll);
            i = this.owner.value + 1;
        }


    }
}
