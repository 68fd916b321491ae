/*
 * Puts a camera behind the abstract Impl, which the constructor creates as a CameraApi, and
 * forwards every setting call on the view to it. Camera events reach the view's CallbackBridge,
 * which passes each one to the registered Callback objects with the view attached. On save,
 * facing, flash and aspect ratio are read from impl into a SavedState parcel. On restore, they are
 * pushed back into whatever impl the view then holds.
 */
package queen.mahakal.photoeditor.cameraview;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Set;

import app.gallery.camera.AspectRatio;
import app.gallery.camera.CameraApi;
import app.gallery.camera.OrientationHelper;

/**
 * The camera preview. Its settings live in impl, the camera in use; the saved state carries them
 * over to a new impl.
 */
public class CameraView extends FrameLayout {
    /**
     * Holds the camera in use. The view's getters and setters go straight to it, so it must exist
     * before any of them is called, and the constructor ensures that.
     */
    public Impl impl;
    /**
     * Initialised with the field, before the constructor body runs, so it already exists when it
     * is passed to CameraApi.
     */
    public CallbackBridge callbackBridge = new CallbackBridge();

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        impl = new CameraApi(callbackBridge, new OrientationHelper(context, this));
    }

    /** A camera: facing 0 back, 1 front; flash 0 off, 1 on, 3 auto. */
    public abstract static class Impl {
        public abstract boolean start();

        public abstract void stop();

        public abstract void takePicture();

        public abstract int getFacing();

        public abstract void setFacing(int facing);

        public abstract int getFlash();

        public abstract void setFlash(int flash);

        public abstract Set<AspectRatio> getSupportedAspectRatios();

        public abstract AspectRatio getAspectRatio();

        public abstract void setAspectRatio(AspectRatio ratio);
    }

    /**
     * Every event method is an empty default, so a subclass overrides only the events it needs.
     */
    public abstract static class Callback {
        public void onCameraOpened(CameraView cameraView) {
        }

        public void onCameraClosed(CameraView cameraView) {
        }

        public void onPictureTaken(CameraView cameraView, byte[] data) {
        }
    }

    /** Hands the camera's events on to each callback, with this view. */
    public class CallbackBridge {
        /**
         * Listeners in the order they were added, and each event reaches them in that order. With
         * the list empty, events are dropped.
         */
        public final ArrayList<Callback> callbacks = new ArrayList<>();

        public void onCameraOpened() {
            for (Callback callback : callbacks) {
                callback.onCameraOpened(CameraView.this);
            }
        }

        public void onCameraClosed() {
            for (Callback callback : callbacks) {
                callback.onCameraClosed(CameraView.this);
            }
        }

        public void onPictureTaken(byte[] data) {
            for (Callback callback : callbacks) {
                callback.onPictureTaken(CameraView.this, data);
            }
        }
    }

    public int getFacing() {
        return impl.getFacing();
    }

    public void setFacing(int facing) {
        impl.setFacing(facing);
    }

    public void setFlash(int flash) {
        impl.setFlash(flash);
    }

    public Set<AspectRatio> getSupportedAspectRatios() {
        return impl.getSupportedAspectRatios();
    }

    public AspectRatio getAspectRatio() {
        return impl.getAspectRatio();
    }

    public void setAspectRatio(AspectRatio ratio) {
        impl.setAspectRatio(ratio);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // The parent's state is kept inside, so the view's standard state survives along with the
        // camera settings.
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.facing = impl.getFacing();
        state.flash = impl.getFlash();
        state.ratio = impl.getAspectRatio();
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Expects the SavedState this view wrote. The parent state is handed back before the
        // camera settings are applied to impl.
        SavedState saved = (SavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        impl.setFacing(saved.facing);
        impl.setFlash(saved.flash);
        impl.setAspectRatio(saved.ratio);
    }

    /** Facing, flash and aspect ratio. */
    public static class SavedState extends BaseSavedState {
        public int facing;
        public int flash;
        public AspectRatio ratio;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel source) {
            super(source);
            // Fields are read in the order writeToParcel writes them: facing, flash, ratio.
            // Changing one order without the other would scramble the restored values.
            facing = source.readInt();
            flash = source.readInt();
            // The AspectRatio class loader is passed so the nested parcelable can be rebuilt.
            ratio = source.readParcelable(AspectRatio.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(facing);
            out.writeInt(flash);
            out.writeParcelable(ratio, 0);
        }

        /**
         * Parcel uses this to rebuild SavedState objects, singly or as an array, when the state
         * comes back.
         */
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
