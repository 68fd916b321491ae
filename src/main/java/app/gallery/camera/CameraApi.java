/*
 * start finds the first camera of the wanted facing, opens it, sets its display orientation and
 * parameters, then attaches the preview if the helper's surface already exists. The helper's
 * onSurfaceCreated also calls setUpPreview, so whichever of camera and surface comes second does
 * the attaching. Facing, flash and aspect ratio live in fields and are reapplied to an open camera
 * when set. stop releases the camera and clears camera, which every other method checks before
 * touching it.
 */
package app.gallery.camera;

import android.hardware.Camera;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import queen.mahakal.photoeditor.cameraview.CameraView;

/**
 * The camera on android.hardware.Camera: it opens the camera of the chosen facing, shows its
 * preview on the helper's surface and hands each JPEG to the callback bridge.
 */
public class CameraApi extends CameraView.Impl {
    public final CameraView.CallbackBridge callbackBridge;
    public final OrientationHelper preview;
    /** The open camera, null while stopped. */
    public Camera camera;
    public final Camera.CameraInfo info = new Camera.CameraInfo();
    public int facing = Camera.CameraInfo.CAMERA_FACING_BACK;
    /** 0 off, 1 on, 3 auto. */
    public int flash = 3;
    public AspectRatio aspectRatio = new AspectRatio(4, 3);

    public CameraApi(CameraView.CallbackBridge callbackBridge, OrientationHelper preview) {
        this.callbackBridge = callbackBridge;
        this.preview = preview;
        // Covers a surface created after start, since setUpPreview does nothing until both the
        // camera and the surface exist.
        preview.onSurfaceCreated = this::setUpPreview;
    }

    @Override
    public boolean start() {
        int id = -1;
        // The id < 0 test ends the loop at the first match, leaving info holding that camera's
        // data for the orientation code below.
        for (int i = 0; i < Camera.getNumberOfCameras() && id < 0; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                id = i;
            }
        }
        if (id < 0) {
            return false;
        }
        try {
            // Camera.open throws a RuntimeException when the camera cannot be opened; start then
            // reports false.
            camera = Camera.open(id);
        } catch (RuntimeException e) {
            return false;
        }
        int rotation = preview.getDisplayRotation();
        boolean front = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Front cameras are mirrored, so their angle is negated: a front sensor at 270 with the
        // display at 90 gives (360 - 0) % 360 = 0, and a back sensor at 90 with the display at 0
        // gives 90.
        camera.setDisplayOrientation(front ? (360 - (info.orientation + rotation) % 360) % 360
                : (info.orientation - rotation + 360) % 360);
        applyParameters();
        setUpPreview();
        camera.startPreview();
        callbackBridge.onCameraOpened();
        return true;
    }

    /** Shows the preview on the helper's surface once that surface exists. */
    public void setUpPreview() {
        if (camera != null && preview.ready) {
            try {
                camera.setPreviewDisplay(preview.getHolder());
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Sets the largest preview and picture sizes of the aspect ratio, the flash mode and the
     * picture's rotation for the display.
     */
    private void applyParameters() {
        Camera.Parameters parameters = camera.getParameters();
        int rotation = preview.getDisplayRotation();
        // The picture's rotation pairs the signs the other way round from the preview: a back
        // sensor at 90 with the display at 90 gives 180.
        parameters.setRotation(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? (info.orientation - rotation + 360) % 360 : (info.orientation + rotation) % 360);
        Camera.Size previewSize = largest(parameters.getSupportedPreviewSizes());
        // largest returns null when no size has exactly the chosen ratio; the camera then keeps
        // its current size.
        if (previewSize != null) {
            parameters.setPreviewSize(previewSize.width, previewSize.height);
        }
        Camera.Size pictureSize = largest(parameters.getSupportedPictureSizes());
        if (pictureSize != null) {
            parameters.setPictureSize(pictureSize.width, pictureSize.height);
        }
        setFlashMode(parameters);
        camera.setParameters(parameters);
    }

    /**
     * Returns the widest size whose reduced ratio equals aspectRatio: among 1280x960, 640x480 and
     * 1920x1080 at 4:3 it returns 1280x960.
     */
    private Camera.Size largest(List<Camera.Size> sizes) {
        Camera.Size best = null;
        for (Camera.Size size : sizes) {
            if (aspectRatio.equals(new AspectRatio(size.width, size.height))
                    && (best == null || size.width > best.width)) {
                best = size;
            }
        }
        return best;
    }

    /** Sets the flash mode, if the camera has it. */
    private void setFlashMode(Camera.Parameters parameters) {
        // Any flash value other than 1 or 3 maps to off.
        String mode = flash == 1 ? Camera.Parameters.FLASH_MODE_ON
                : flash == 3 ? Camera.Parameters.FLASH_MODE_AUTO : Camera.Parameters.FLASH_MODE_OFF;
        List<String> modes = parameters.getSupportedFlashModes();
        if (modes != null && modes.contains(mode)) {
            parameters.setFlashMode(mode);
        }
    }

    @Override
    public void stop() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
            callbackBridge.onCameraClosed();
        }
    }

    @Override
    public void takePicture() {
        if (camera != null) {
            camera.takePicture(null, null, (data, c) -> {
                callbackBridge.onPictureTaken(data);
                // Restarts the preview after the JPEG has been handed on, ready for the next shot.
                c.startPreview();
            });
        }
    }

    @Override
    public int getFacing() {
        return facing;
    }

    /** Reopens an open camera on the new facing. */
    @Override
    public void setFacing(int facing) {
        if (this.facing != facing) {
            this.facing = facing;
            if (camera != null) {
                // Reopens with the new facing; if start fails, the camera stays closed.
                stop();
                start();
            }
        }
    }

    @Override
    public int getFlash() {
        return flash;
    }

    @Override
    public void setFlash(int flash) {
        this.flash = flash;
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            setFlashMode(parameters);
            camera.setParameters(parameters);
        }
    }

    /** The ratios of the open camera's preview sizes; none while stopped. */
    @Override
    public Set<AspectRatio> getSupportedAspectRatios() {
        Set<AspectRatio> ratios = new LinkedHashSet<>();
        if (camera != null) {
            // The set keeps first-seen order and drops duplicates, so 1920x1080 and 1280x720 give
            // one 16:9 entry.
            for (Camera.Size size : camera.getParameters().getSupportedPreviewSizes()) {
                ratios.add(new AspectRatio(size.width, size.height));
            }
        }
        return ratios;
    }

    @Override
    public AspectRatio getAspectRatio() {
        return aspectRatio;
    }

    @Override
    public void setAspectRatio(AspectRatio ratio) {
        aspectRatio = ratio;
        if (camera != null) {
            // The preview is stopped while the new preview and picture sizes are set, then started
            // again.
            camera.stopPreview();
            applyParameters();
            camera.startPreview();
        }
    }
}
