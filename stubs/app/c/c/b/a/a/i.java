// Stand-in for the mobile ads service (not rebuilt): an ad view that never fills. A load reports
// no fill to its listener; its video controller takes the video callbacks.
package c.c.b.a.a;

import android.content.Context;
import android.view.View;

public class i extends View {
    public static final int NO_FILL = 3;
    public final p videoController = new p();
    public c_2 listener;

    public i(Context context) {
        super(context);
    }

    public void setAdListener(c_2 listener) {
        this.listener = listener;
    }

    public p getVideoController() {
        return videoController;
    }

    public void loadAd(e_2 request) {
        if (listener != null) {
            listener.c(new k(NO_FILL, "No fill."));
        }
    }
}
