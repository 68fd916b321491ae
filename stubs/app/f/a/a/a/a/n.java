// Stand-in for a GPUImage colour filter: inverts each colour.
package f.a.a.a.a;

import android.graphics.Color;

public class n extends Filter {
    @Override
    protected int color(int r, int g, int b) {
        return Color.rgb(255 - r, 255 - g, 255 - b);
    }
}
