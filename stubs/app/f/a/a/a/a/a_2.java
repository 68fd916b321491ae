// Stand-in for GPUImage: a(bitmap) gives a new bitmap with the current filter b applied.
package f.a.a.a.a;

import android.content.Context;
import android.graphics.Bitmap;

public class a_2 {
    public Filter b = new Filter();

    public a_2(Context context) {
    }

    public void b(Filter filter) {
        b = filter;
    }

    public Bitmap a(Bitmap bitmap) {
        return b.apply(bitmap);
    }
}
