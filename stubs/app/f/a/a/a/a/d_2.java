// Stand-in for a GPUImage colour filter: sepia tone.
package f.a.a.a.a;

import android.graphics.Color;

public class d_2 extends Filter {
    @Override
    protected int color(int r, int g, int b) {
        int y = luminance(r, g, b);
        return Color.rgb(clamp(y + 40), clamp(y + 20), clamp(y - 20));
    }
}
