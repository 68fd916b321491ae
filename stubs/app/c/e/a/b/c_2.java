// Thin name for Universal Image Loader's DisplayImageOptions; b_2 is its builder, whose fields are
// handed on when a() builds.
package c.e.a.b;

import android.graphics.BitmapFactory;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class c_2 {
    public final DisplayImageOptions options;

    public c_2(DisplayImageOptions options) {
        this.options = options;
    }

    public static class b_2 {
        /** Image shown while loading, for an empty URI and on failure. */
        public int a;
        public int b;
        public int c_4;
        /** Cache in memory, cache on disk, consider Exif. */
        public boolean h;
        public boolean i;
        public boolean m;
        public c.e.a.b.m.d_2 j;
        public BitmapFactory.Options k = new BitmapFactory.Options();

        public c_2 a() {
            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
                    .showImageOnLoading(a).showImageForEmptyUri(b).showImageOnFail(c_4)
                    .cacheInMemory(h).cacheOnDisk(i).considerExifParams(m).decodingOptions(k);
            if (j != null) {
                builder.imageScaleType(j.real());
            }
            return new c_2(builder.build());
        }
    }
}
