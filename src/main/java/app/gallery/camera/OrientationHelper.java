package app.gallery.camera;

import android.content.Context;

import queen.mahakal.photoeditor.cameraview.CameraView;

public class OrientationHelper {
    public OrientationHelper(Context context, CameraView cameraView) {
    }
}
