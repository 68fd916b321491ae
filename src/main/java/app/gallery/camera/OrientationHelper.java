package app.gallery.camera;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import queen.mahakal.photoeditor.cameraview.CameraView;

/**
 * The preview surface inside CameraView, in place of any earlier one, and the display's rotation
 * that the preview is turned by.
 */
public class OrientationHelper implements SurfaceHolder.Callback {
    public final Context context;
    public final SurfaceView surfaceView;
    /** Run when the surface has been created. */
    public Runnable onSurfaceCreated;
    public boolean ready;

    public OrientationHelper(Context context, CameraView cameraView) {
        this.context = context;
        surfaceView = new SurfaceView(context);
        cameraView.removeAllViews();
        cameraView.addView(surfaceView, CameraView.LayoutParams.MATCH_PARENT,
                CameraView.LayoutParams.MATCH_PARENT);
        surfaceView.getHolder().addCallback(this);
    }

    public SurfaceHolder getHolder() {
        return surfaceView.getHolder();
    }

    /** The display's rotation in degrees: 0, 90, 180 or 270. */
    public int getDisplayRotation() {
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getRotation() * 90;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        ready = true;
        if (onSurfaceCreated != null) {
            onSurfaceCreated.run();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        ready = false;
    }
}
