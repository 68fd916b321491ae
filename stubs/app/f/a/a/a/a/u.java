// Stand-in for a GPUImage colour filter: posterises each channel to four levels.
package f.a.a.a.a;

import android.graphics.Color;

public class u extends Filter {
    @Override
    protected int color(int r, int g, int b) {
        return Color.rgb(r / 64 * 85, g / 64 * 85, b / 64 * 85);
    }
}
