// Stand-in for a GPUImage colour filter: warm sand: more red, less blue.
package f.a.a.a.a;

import android.graphics.Color;

public class a0 extends Filter {
    @Override
    protected int color(int r, int g, int b) {
        return Color.rgb(clamp(r + 40), clamp(g + 15), clamp(b - 40));
    }
}
