package app.gallery.camera;

import android.os.Parcel;
import android.os.Parcelable;

public class AspectRatio implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
