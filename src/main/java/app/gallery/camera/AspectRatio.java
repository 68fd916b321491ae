/*
 * Keeps every ratio reduced, so that equal shapes compare equal. The constructor divides both
 * sides by their greatest common divisor, and equals, hashCode, toString and the parcel all work
 * on that reduced pair, so a ratio read back from a parcel equals the one written.
 */
package app.gallery.camera;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A width to height ratio in lowest terms, shown as "4:3".
 */
public class AspectRatio implements Parcelable {
    public final int x;
    public final int y;

    public AspectRatio(int x, int y) {
        int a = x;
        int b = y;
        // Euclid's algorithm leaves the greatest common divisor in a: for 1920 and 1080 the
        // remainders run 840, 240, 120, 0, so a ends at 120 and the ratio becomes 16:9.
        while (b != 0) {
            int t = a % b;
            a = b;
            b = t;
        }
        this.x = x / a;
        this.y = y / a;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AspectRatio && ((AspectRatio) o).x == x && ((AspectRatio) o).y == y;
    }

    @Override
    public int hashCode() {
        return x * 31 + y;
    }

    @Override
    public String toString() {
        return x + ":" + y;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // x is written before y, and createFromParcel reads them in that same order; the pair is
        // already reduced, so rebuilding it changes nothing.
        dest.writeInt(x);
        dest.writeInt(y);
    }

    public static final Creator<AspectRatio> CREATOR = new Creator<AspectRatio>() {
        @Override
        public AspectRatio createFromParcel(Parcel source) {
            return new AspectRatio(source.readInt(), source.readInt());
        }

        @Override
        public AspectRatio[] newArray(int size) {
            return new AspectRatio[size];
        }
    };
}
