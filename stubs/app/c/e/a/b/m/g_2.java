// Thin name for Universal Image Loader's QueueProcessingType.
package c.e.a.b.m;

import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public enum g_2 {
    LIFO;

    public QueueProcessingType real() {
        return QueueProcessingType.valueOf(name());
    }
}
