// Thin name for Universal Image Loader's ImageLoaderConfiguration; b_2 is its builder, whose
// fields are handed on when a() builds.
package c.e.a.b;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

public class e_2 {
    public final ImageLoaderConfiguration configuration;

    public e_2(ImageLoaderConfiguration configuration) {
        this.configuration = configuration;
    }

    public static class b_2 {
        public final ImageLoaderConfiguration.Builder builder;
        /** Deny caching several sizes of one image in memory. */
        public boolean g;
        public DiskCache j;
        public FileNameGenerator k;
        public ImageDownloader n;

        public b_2(Context context) {
            builder = new ImageLoaderConfiguration.Builder(context);
        }

        /** Thread priority. */
        public b_2 c(int priority) {
            builder.threadPriority(priority);
            return this;
        }

        /** Task processing order. */
        public b_2 b(c.e.a.b.m.g_2 order) {
            builder.tasksProcessingOrder(order.real());
            return this;
        }

        public e_2 a() {
            if (g) {
                builder.denyCacheImageMultipleSizesInMemory();
            }
            if (j != null) {
                builder.diskCache(j);
            }
            if (k != null) {
                builder.diskCacheFileNameGenerator(k);
            }
            if (n != null) {
                builder.imageDownloader(n);
            }
            return new e_2(builder.build());
        }
    }
}
