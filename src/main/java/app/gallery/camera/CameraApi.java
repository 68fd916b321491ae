package app.gallery.camera;

import queen.mahakal.photoeditor.cameraview.CameraView;

public class CameraApi extends CameraView.Impl {
    public CameraApi(CameraView.CallbackBridge callbackBridge, OrientationHelper preview) {
    }

    @Override
    public boolean start() {
        return false;
    }

    @Override
    public void stop() {
    }

    @Override
    public void takePicture() {
    }
}
