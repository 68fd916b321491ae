// Stand-in for a GPUImage colour filter: fog: blends each colour 40% toward white.
package f.a.a.a.a;

import android.graphics.Color;

public class t extends Filter {
    @Override
    protected int color(int r, int g, int b) {
        return Color.rgb(r + (255 - r) * 2 / 5, g + (255 - g) * 2 / 5, b + (255 - b) * 2 / 5);
    }
}
