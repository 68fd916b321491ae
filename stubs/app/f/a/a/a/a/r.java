// Stand-in for GPUImage's lookup filter: maps each colour through the lookup image, laid out as
// eight by eight tiles (blue picks the tile, red and green the place in it), at any image size.
// With no lookup image, colours stay.
package f.a.a.a.a;

import android.graphics.Bitmap;

public class r extends Filter {
    public Bitmap lookup;
    private int[] table;
    private int tableWidth;
    private int tableHeight;

    @Override
    public Bitmap apply(Bitmap source) {
        if (lookup != null) {
            tableWidth = lookup.getWidth();
            tableHeight = lookup.getHeight();
            table = new int[tableWidth * tableHeight];
            lookup.getPixels(table, 0, tableWidth, 0, 0, tableWidth, tableHeight);
        }
        return super.apply(source);
    }

    @Override
    protected int color(int r, int g, int b) {
        if (lookup == null) {
            return super.color(r, g, b);
        }
        int tile = b * 63 / 255;
        int x = ((tile % 8) * 64 + r * 63 / 255) * tableWidth / 512;
        int y = ((tile / 8) * 64 + g * 63 / 255) * tableHeight / 512;
        return table[y * tableWidth + x];
    }
}
