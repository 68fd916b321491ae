// Stand-in for a GPUImage colour filter: raises the contrast around mid grey.
package f.a.a.a.a;

import android.graphics.Color;

public class c_2 extends Filter {
    @Override
    protected int color(int r, int g, int b) {
        return Color.rgb(clamp((r - 128) * 3 / 2 + 128), clamp((g - 128) * 3 / 2 + 128), clamp((b - 128) * 3 / 2 + 128));
    }
}
