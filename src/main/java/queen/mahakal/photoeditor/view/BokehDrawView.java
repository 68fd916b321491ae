package queen.mahakal.photoeditor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.ArrayList;

public class BokehDrawView extends ImageView {
    public ArrayList<Integer> strokeCounts = new ArrayList<>();
    public ArrayList<Integer> strokeColors = new ArrayList<>();
    public int currentColor;

    public BokehDrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void drawPoint(float x, float y, int brushSize, int colorIndex) {
    }
}
