package app.gallery.text;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A text sticker: its text with a delete handle at the top left and a zoom handle at the bottom
 * right, both shown while it is touched. A drag moves it, the zoom handle scales the text, the
 * delete handle removes it, and a double tap tells the TapListener.
 */
public class TextStickerView extends FrameLayout {
    /** The text and handles of the sticker touched (or made) last. */
    public static TextView textView;
    public static View deleteHandle;
    public static View zoomHandle;

    private final TextView text;
    private final ImageView delete;
    private final ImageView zoom;
    private final GestureDetector gestures;
    private int border;
    private float lastX;
    private float lastY;

    public TextStickerView(Context context, String hint, final TapListener tapListener) {
        super(context);
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        text = new TextView(context);
        text.setText(hint);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        delete = new ImageView(context);
        zoom = new ImageView(context);
        addView(text);
        addView(delete);
        addView(zoom);
        delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ViewGroup) getParent()).removeView(TextStickerView.this);
            }
        });
        zoom.setOnTouchListener(new OnTouchListener() {
            private float startSize;
            private double startDistance;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // The text size follows the finger's distance from the sticker's centre.
                final int[] at = new int[2];
                getLocationOnScreen(at);
                final double distance = Math.hypot(event.getRawX() - at[0] - getWidth() / 2f, event.getRawY() - at[1] - getHeight() / 2f);
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    startSize = text.getTextSize();
                    startDistance = distance;
                } else if (event.getAction() == MotionEvent.ACTION_MOVE && startDistance > 0) {
                    text.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (startSize * distance / startDistance));
                }
                return true;
            }
        });
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                tapListener.onTapListener(TextStickerView.this);
                return true;
            }
        });
        showHandles(false);
        select();
    }

    /** Hides the handles and border of the sticker touched (or made) last, if any. */
    public static void hideHandles() {
        if (textView != null) {
            deleteHandle.setVisibility(GONE);
            zoomHandle.setVisibility(GONE);
            textView.setBackgroundColor(0);
        }
    }

    /** Makes this sticker's views the ones the static fields reach, hiding the last one's handles. */
    private void select() {
        hideHandles();
        textView = text;
        deleteHandle = delete;
        zoomHandle = zoom;
    }

    private void showHandles(boolean show) {
        delete.setVisibility(show ? VISIBLE : GONE);
        zoom.setVisibility(show ? VISIBLE : GONE);
        if (show) {
            text.setBackgroundResource(border);
        } else {
            text.setBackgroundColor(0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestures.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                select();
                showHandles(true);
                break;
            case MotionEvent.ACTION_MOVE:
                setTranslationX(getTranslationX() + event.getRawX() - lastX);
                setTranslationY(getTranslationY() + event.getRawY() - lastY);
                break;
        }
        lastX = event.getRawX();
        lastY = event.getRawY();
        return true;
    }

    /** Sets the handle icons, the border shown while touched, and the handles' size in px. */
    public void setIcons(int zoomIcon, int deleteIcon, int border, int handleSize) {
        this.border = border;
        zoom.setImageResource(zoomIcon);
        delete.setImageResource(deleteIcon);
        zoom.setLayoutParams(new FrameLayout.LayoutParams(handleSize, handleSize, Gravity.BOTTOM | Gravity.END));
        delete.setLayoutParams(new FrameLayout.LayoutParams(handleSize, handleSize, Gravity.TOP | Gravity.START));
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(handleSize / 2, handleSize / 2, handleSize / 2, handleSize / 2);
        text.setLayoutParams(params);
    }

    public void setTypeface(Typeface typeface) {
        text.setTypeface(typeface);
    }

    public CharSequence getTextString() {
        return text.getText();
    }

    /** Shows text, or fallback when text is empty. */
    public void setTextContent(String text, String fallback) {
        this.text.setText(text.length() > 0 ? text : fallback);
    }
}
