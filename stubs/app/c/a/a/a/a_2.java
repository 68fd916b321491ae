// Stand-in for the filter library's helper that loads a lookup image into a lookup filter.
package c.a.a.a;

import android.content.Context;
import android.graphics.BitmapFactory;

import f.a.a.a.a.r;

public class a_2 {
    /** Decodes drawable drawableId and gives it to filter as its lookup image. */
    public static void p(Context context, int drawableId, r filter) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        filter.lookup = BitmapFactory.decodeResource(context.getResources(), drawableId, options);
    }
}
