// Stand-in for GPUImage (a GPU renderer, not rebuilt): the base filter, worked in software one
// pixel at a time. This base leaves each colour as it is; alpha always stays.
package f.a.a.a.a;

import android.graphics.Bitmap;
import android.graphics.Color;

public class Filter {
    public Bitmap apply(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            pixels[i] = (c & 0xFF000000) | (color(Color.red(c), Color.green(c), Color.blue(c)) & 0xFFFFFF);
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /** The new colour of one pixel, as RGB. */
    protected int color(int r, int g, int b) {
        return Color.rgb(r, g, b);
    }

    static int clamp(int v) {
        return Math.max(0, Math.min(255, v));
    }

    static int luminance(int r, int g, int b) {
        return (299 * r + 587 * g + 114 * b) / 1000;
    }
}
