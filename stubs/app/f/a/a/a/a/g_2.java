// Stand-in for a GPUImage colour filter: greys each colour by its luminance.
package f.a.a.a.a;

import android.graphics.Color;

public class g_2 extends Filter {
    @Override
    protected int color(int r, int g, int b) {
        int y = luminance(r, g, b);
        return Color.rgb(y, y, y);
    }
}
