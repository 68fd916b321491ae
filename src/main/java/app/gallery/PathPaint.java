/*
 * Pairs a Path with the Paint used to draw it; both fields are public and can be reassigned.
 */
package app.gallery;

import android.graphics.Paint;
import android.graphics.Path;

public class PathPaint {
    public Path path;
    public Paint paint;

    public PathPaint(Path path, Paint paint) {
        this.path = path;
        this.paint = paint;
    }
}
