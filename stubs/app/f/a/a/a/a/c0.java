// Stand-in for a GPUImage colour filter: sketch: black or white by luminance.
package f.a.a.a.a;

import android.graphics.Color;

public class c0 extends Filter {
    @Override
    protected int color(int r, int g, int b) {
        int y = luminance(r, g, b) < 128 ? 0 : 255;
        return Color.rgb(y, y, y);
    }
}
