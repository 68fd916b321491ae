package app.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import queen.mahakal.photoeditor.R;

/**
 * Grid adapter that shows images from the app's assets bg folder, one cell per file name in
 * imagePaths.
 */
public class BackgroundAdapter extends BaseAdapter {
    public ArrayList<String> imagePaths = new ArrayList<>();
    public LayoutInflater inflater;

    public class BackgroundViewHolder {
        public ImageView imageView;
    }


    public BackgroundAdapter(Context context, ArrayList<String> imagePaths) {
        new ArrayList<>();
        // The caller's list is kept by reference, so later changes to it show here once the
        // adapter is notified.
        this.imagePaths = imagePaths;
        c.e.a.b.c_2.b_2 builder = new c.e.a.b.c_2.b_2();
        builder.h = true;
        builder.i = true;
        builder.a = android.R.drawable.stat_sys_download;
        builder.b = android.R.drawable.ic_dialog_alert;
        builder.c_4 = android.R.drawable.stat_notify_error;
        builder.m = true;
        // RGB_565 uses two bytes per pixel and has no alpha, half the memory of ARGB_8888.
        Bitmap.Config bitmapConfig = Bitmap.Config.RGB_565;
        if (bitmapConfig == null) {
            throw new IllegalArgumentException("bitmapConfig can't be null");
        }
        builder.k.inPreferredConfig = bitmapConfig;
        builder.j = c.e.a.b.m.d_2.EXACTLY_STRETCHED;
        builder.a();
        c.e.a.b.d_2 aIL = c.e.a.b.d_2.c();
        c.e.a.b.e_2.b_2 builder2 = new c.e.a.b.e_2.b_2(context);
        builder2.c(3);
        builder2.g = true;
        c.e.a.a.a.c.c_2 fileNameGenerator = new c.e.a.a.a.c.c_2();
        if (builder2.j != null) {
            c.e.a.c.c_2.c(5, null, "diskCache() and diskCacheFileNameGenerator() calls overlap each other");
        }
        builder2.k = fileNameGenerator;
        builder2.b(c.e.a.b.m.g_2.LIFO);
        builder2.n = null;
        aIL.d(builder2.a());
        inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }

    @Override
    public int getCount() {
        return this.imagePaths.size();
    }

    @Override
    public Object getItem(int pos) {
        return this.imagePaths.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return (long) pos;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        BackgroundViewHolder holder;
        // A recycled cell reuses the holder stored in its tag, so it skips both the inflate and
        // the view lookup.
        if (convertView == null) {
            holder = new BackgroundViewHolder();
            convertView = inflater.inflate(R.layout.custom_image, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.grid_item);
            convertView.setTag(holder);
        } else {
            holder = (BackgroundViewHolder) convertView.getTag();
        }
        c.e.a.b.d_2.c().b("assets://bg/" + ((String) imagePaths.get(position)), holder.imageView);
        return convertView;
    }
}
