/*
 * Grid adapter over image file paths. It shows each image in a screen-wide cell and opens
 * DisplayImage when one is tapped. The path list is a static field shared by every instance. The
 * two-argument constructor replaces that list for all instances, while the one-argument
 * constructor keeps whatever list is already there.
 */
package app.gallery;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import queen.mahakal.photoeditor.R;
import queen.mahakal.photoeditor.activity.DisplayImage;

public class DetailsAdapter extends BaseAdapter {
    public static ArrayList<String> imagePaths = new ArrayList<>();
    public Activity activity;

    public static class DetailsViewHolder {
        public ImageView imageView;
    }

    public DetailsAdapter(Activity activity) {
        this.activity = activity;
    }

    @SuppressLint({"WrongConstant"})
    public DetailsAdapter(Activity activity, ArrayList<String> images) {
        this.activity = activity;
        imagePaths = images;
    }

    @Override
    public int getCount() {
        return imagePaths.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself as an Integer, not the path.
        return Integer.valueOf(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        DetailsViewHolder holder;
        // Each cell is as wide as the screen.
        int width = this.activity.getResources().getDisplayMetrics().widthPixels;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.activity).inflate(R.layout.details_list_img, parent, false);
            holder = new DetailsViewHolder();
            convertView.setLayoutParams(new AbsListView.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
            // A new cell gets 8 px padding on each side and keeps its holder in the tag for reuse.
            convertView.setPadding(8, 8, 8, 8);
            holder.imageView = (ImageView) convertView.findViewById(R.id.Iv_details_img);
            convertView.setTag(holder);
        } else {
            holder = (DetailsViewHolder) convertView.getTag();
        }
        // The listener is set on every bind, recycled cells included, so it captures the cell's
        // current position rather than the one it was created for.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(DetailsAdapter.this.activity, DisplayImage.class);
                // The path is looked up at tap time from whatever list the static field holds
                // then. Request code 1 comes back to the activity's onActivityResult.
                it.putExtra("filepath", imagePaths.get(position));
                it.putExtra("position", position);
                DetailsAdapter.this.activity.startActivityForResult(it, 1);
            }
        });
        c.b.a.c_2.e(this.activity).l(imagePaths.get(position)).b().v(holder.imageView);
        System.gc();
        return convertView;
    }
}
