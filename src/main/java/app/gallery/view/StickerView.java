/*
 * All placement lives in one Matrix that maps bitmap pixels to view coordinates. place sets its
 * first value, a drag posts translations, and the resize handle posts a scale and a rotation about
 * the bitmap's centre; drawing, hit tests and handle positions all read it back. A down outside
 * the transformed bitmap returns false, so a sticker beneath can take the touch. Any accepted down
 * calls the listener, so setOperationListener must run before touches arrive.
 */
package app.gallery.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * A bitmap laid over its parent, at its own size (shrunk to fit) and centred at first. A tap
 * selects it, a touch raises it, a drag moves it. While in edit it shows a border with a delete
 * handle (top left) and a resize handle that scales and turns it (bottom right).
 */
public class StickerView extends ImageView {
    public interface StickerEventListener {
        void onEdit(StickerView stickerView);

        void onBringToFront(StickerView stickerView);

        void onDelete();
    }

    /**
     * Radius in px of both handle circles, used both for drawing and for hit tests.
     */
    private static final float HANDLE_RADIUS = 24f;
    /**
     * The gesture in progress, chosen on down and cleared on up.
     */
    private static final int NONE = 0, DRAG = 1, RESIZE = 2;

    private final Matrix matrix = new Matrix();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint resizePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap bitmap;
    private boolean placed;
    private boolean inEdit;
    private StickerEventListener listener;
    private int mode = NONE;
    /**
     * Set once the finger has gone past the touch slop from its down point; an up without it
     * counts as a tap.
     */
    private boolean moved;
    private float downX, downY, lastX, lastY;

    public StickerView(Context context) {
        super(context);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2f);
        borderPaint.setColor(Color.WHITE);
        deletePaint.setColor(Color.RED);
        resizePaint.setColor(Color.BLUE);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(StickerEventListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Clears placed so the next draw or touch places the bitmap anew, dropping earlier moves.
        placed = false;
    }

    /** Sets the first placement once the view has a size. */
    private void place() {
        // Waits until there is a bitmap and the view has been laid out.
        if (placed || bitmap == null || getWidth() == 0) {
            return;
        }
        // The scale never exceeds 1, so small bitmaps keep their size: a 2000x1000 bitmap in a
        // 1000x1000 view gets 0.5, is drawn at 1000x500 and is moved down by 250 to centre it.
        float scale = Math.min(1f, Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight()));
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2);
        placed = true;
    }

    /** The bitmap's corners in view coordinates: top left, top right, bottom right, bottom left. */
    private float[] corners() {
        // x,y pairs in the order the callers index: c[0..1] is the top left, where the delete
        // handle sits, and c[4..5] is the bottom right, where the resize handle sits.
        float[] pts = {0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight(), 0, bitmap.getHeight()};
        matrix.mapPoints(pts);
        return pts;
    }

    private boolean contains(float x, float y) {
        // Maps the touch back into bitmap pixels, so the test follows any rotation and scale.
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] p = {x, y};
        inverse.mapPoints(p);
        return p[0] >= 0 && p[1] >= 0 && p[0] <= bitmap.getWidth() && p[1] <= bitmap.getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        place();
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, null);
        if (inEdit) {
            float[] c = corners();
            // Each step joins one corner to the next, and % 8 wraps the bottom left back to the
            // top left.
            for (int i = 0; i < 8; i += 2) {
                canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], borderPaint);
            }
            canvas.drawCircle(c[0], c[1], HANDLE_RADIUS, deletePaint);
            canvas.drawCircle(c[4], c[5], HANDLE_RADIUS, resizePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        place();
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (bitmap == null) {
                    return false;
                }
                float[] c = corners();
                // Delete is checked before resize and body, and only while in edit; it calls
                // onDelete and leaves mode unchanged.
                if (inEdit && Math.hypot(x - c[0], y - c[1]) <= HANDLE_RADIUS) {
                    listener.onDelete();
                    return true;
                }
                if (inEdit && Math.hypot(x - c[4], y - c[5]) <= HANDLE_RADIUS) {
                    mode = RESIZE;
                } else if (contains(x, y)) {
                    mode = DRAG;
                } else {
                    // Lets the touch reach the stickers below.
                    return false;
                }
                // The sticker is raised and reported before any movement.
                bringToFront();
                listener.onBringToFront(this);
                downX = lastX = x;
                downY = lastY = y;
                moved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == RESIZE) {
                    float[] centre = {bitmap.getWidth() / 2f, bitmap.getHeight() / 2f};
                    matrix.mapPoints(centre);
                    // The scale is the ratio of this event's distance from the centre to the last
                    // one's, and the rotation is the change in angle: moving from 100 px right of
                    // the centre to 150 px straight below gives 1.5 and 90 degrees.
                    float scale = (float) (Math.hypot(x - centre[0], y - centre[1]) / Math.hypot(lastX - centre[0], lastY - centre[1]));
                    float degrees = (float) Math.toDegrees(Math.atan2(y - centre[1], x - centre[0]) - Math.atan2(lastY - centre[1], lastX - centre[0]));
                    // Both are posted about the centre, so the centre stays where it was.
                    matrix.postScale(scale, scale, centre[0], centre[1]);
                    matrix.postRotate(degrees, centre[0], centre[1]);
                }
                if (Math.hypot(x - downX, y - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    moved = true;
                }
                lastX = x;
                lastY = y;
                invalidate();
                return mode != NONE;
            case MotionEvent.ACTION_UP:
                // Only a drag that stayed within the slop asks the listener to edit; a tap on the
                // resize handle does not.
                if (mode == DRAG && !moved) {
                    listener.onEdit(this);
                }
                mode = NONE;
                return true;
            default:
                // Other actions are claimed only while a gesture is in progress.
                return mode != NONE;
        }
    }
}
