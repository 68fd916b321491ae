package app.gallery.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

public class StickerView extends ImageView {
    public interface StickerEventListener {
        void onEdit(StickerView stickerView);

        void onBringToFront(StickerView stickerView);

        void onDelete();
    }

    public StickerView(Context context) {
        super(context);
    }

    public void setBitmap(Bitmap bitmap) {
    }

    public void setInEdit(boolean inEdit) {
    }

    public void setOperationListener(StickerEventListener listener) {
    }
}
