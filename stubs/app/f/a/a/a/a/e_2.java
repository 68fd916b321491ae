// Stand-in for a GPUImage colour filter: turns the colour channels round: red takes green's value, green blue's, blue red's.
package f.a.a.a.a;

import android.graphics.Color;

public class e_2 extends Filter {
    @Override
    protected int color(int r, int g, int b) {
        return Color.rgb(g, b, r);
    }
}
