package queen.mahakal.photoeditor.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * The mosaic (bokeh) layer over the picture: a transparent bitmap of the view's size, shown as
 * this view's image, on which drawPoint paints soft round spots.
 */
public class BokehDrawView extends ImageView {
    /** The colours of the sixteen swatches swatch_1 to swatch_16, by colorIndex. */
    public static final int[] COLORS = {0xFFF44336, 0xFFE91E63, 0xFF9C27B0, 0xFF673AB7, 0xFF3F51B5, 0xFF2196F3,
            0xFF03A9F4, 0xFF00BCD4, 0xFF009688, 0xFF4CAF50, 0xFF8BC34A, 0xFFCDDC39, 0xFFFFEB3B, 0xFFFFC107,
            0xFFFF9800, 0xFFFFFFFF};
    public ArrayList<Integer> strokeCounts = new ArrayList<>();
    public ArrayList<Integer> strokeColors = new ArrayList<>();
    /** The colour of the last spot drawn. */
    public int currentColor;
    private Bitmap layer;

    public BokehDrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Paints a spot of diameter brushSize at view point (x, y): solid in the middle, fading out. */
    public void drawPoint(float x, float y, int brushSize, int colorIndex) {
        if (layer == null) {
            layer = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            setImageBitmap(layer);
        }
        currentColor = COLORS[colorIndex];
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new RadialGradient(x, y, brushSize / 2f, new int[]{currentColor, currentColor, currentColor & 0xFFFFFF},
                new float[]{0f, 0.5f, 1f}, Shader.TileMode.CLAMP));
        new Canvas(layer).drawCircle(x, y, brushSize / 2f, paint);
        invalidate();
    }
}
