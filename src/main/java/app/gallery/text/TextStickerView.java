package app.gallery.text;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TextStickerView extends FrameLayout {
    public static TextView textView;
    public static View deleteHandle;
    public static View zoomHandle;

    public TextStickerView(Context context, String hint, TapListener tapListener) {
        super(context);
    }

    public void setIcons(int zoomIcon, int deleteIcon, int border, int handleSize) {
    }

    public void setTypeface(Typeface typeface) {
    }

    public CharSequence getTextString() {
        return "";
    }

    public void setTextContent(String text, String fallback) {
    }
}
