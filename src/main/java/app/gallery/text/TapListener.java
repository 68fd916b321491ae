package app.gallery.text;

import android.view.View;

/**
 * Told when a text sticker is double tapped.
 */
public interface TapListener {
    void onTapListener(View view);
}
