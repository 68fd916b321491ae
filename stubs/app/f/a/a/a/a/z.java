// Stand-in for a GPUImage colour filter: night: darkens and tints blue.
package f.a.a.a.a;

import android.graphics.Color;

public class z extends Filter {
    @Override
    protected int color(int r, int g, int b) {
        return Color.rgb(r / 2, g / 2, clamp(b / 2 + 60));
    }
}
