package app.gallery.text;

import android.view.View;

public interface TapListener {
    void onTapListener(View view);
}
