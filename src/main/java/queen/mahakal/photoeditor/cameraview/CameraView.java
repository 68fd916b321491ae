package queen.mahakal.photoeditor.cameraview;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import app.gallery.camera.AspectRatio;

public class CameraView extends FrameLayout {
    public Impl impl;
    public CallbackBridge callbackBridge = new CallbackBridge();

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract static class Impl {
        public abstract boolean start();

        public abstract void stop();

        public abstract void takePicture();
    }

    public abstract static class Callback {
        public void onCameraOpened(CameraView cameraView) {
        }

        public void onCameraClosed(CameraView cameraView) {
        }

        public void onPictureTaken(CameraView cameraView, byte[] data) {
        }
    }

    public class CallbackBridge {
        public final ArrayList<Callback> callbacks = new ArrayList<>();
    }

    public int getFacing() {
        return 0;
    }

    public void setFacing(int facing) {
    }

    public void setFlash(int flash) {
    }

    public Set<AspectRatio> getSupportedAspectRatios() {
        return new HashSet<>();
    }

    public AspectRatio getAspectRatio() {
        return null;
    }

    public void setAspectRatio(AspectRatio ratio) {
    }

    @Override
    public Parcelable onSaveInstanceState() {
        return super.onSaveInstanceState();
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
    }
}
