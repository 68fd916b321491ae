package app.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.ArrayList;

import queen.mahakal.photoeditor.R;

/**
 * inflater is set last in the constructor and is needed by getView.
 */
public class StickerAdapter extends BaseAdapter {
    public ArrayList<String> imagePaths = new ArrayList<>();
    public LayoutInflater inflater;

    public class StickerViewHolder {
        public ImageView imageView;
    }


    public StickerAdapter(Context context, ArrayList<String> imagePaths) {
        this.imagePaths = imagePaths;
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.showImageOnLoading(android.R.drawable.stat_sys_download);
        builder.showImageForEmptyUri(android.R.drawable.ic_dialog_alert);
        builder.showImageOnFail(android.R.drawable.stat_notify_error);
        builder.considerExifParams(true);
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        builder.imageScaleType(ImageScaleType.EXACTLY_STRETCHED);
        builder.build();
        // The singleton's configuration applies across the process. BackgroundAdapter sets
        // identical values.
        ImageLoader imageLoader = ImageLoader.getInstance();
        ImageLoaderConfiguration.Builder configBuilder = new ImageLoaderConfiguration.Builder(context);
        configBuilder.threadPriority(3);
        // The memory cache keeps one decoded size per image URI.
        configBuilder.denyCacheImageMultipleSizesInMemory();
        // Disk cache files take the MD5 hash of the URI as their name.
        configBuilder.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        // LIFO serves the newest request first, so cells scrolled into view load before cells
        // already scrolled off.
        configBuilder.tasksProcessingOrder(QueueProcessingType.LIFO);
        imageLoader.init(configBuilder.build());
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        StickerViewHolder holder;
        // A new row looks up its ImageView once and stores it in a holder in the tag, which
        // recycled rows read back.
        if (convertView == null) {
            holder = new StickerViewHolder();
            convertView = inflater.inflate(R.layout.custom_image, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.grid_item);
            convertView.setTag(holder);
        } else {
            holder = (StickerViewHolder) convertView.getTag();
        }
        ImageLoader.getInstance().displayImage("assets://sticker/" + imagePaths.get(position), holder.imageView);
        return convertView;
    }
}
