// Thin name for Universal Image Loader's ImageScaleType.
package c.e.a.b.m;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public enum d_2 {
    EXACTLY_STRETCHED;

    public ImageScaleType real() {
        return ImageScaleType.valueOf(name());
    }
}
