// Stands in for the camera hardware: a Robolectric shadow of android.hardware.Camera with a back
// and a front camera, 4:3 and 16:9 sizes and flash modes, whose takePicture delivers the JPEG
// bytes of the image file that the system property camera.picture names.
package host;

import android.hardware.Camera;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

@Implements(Camera.class)
public class CameraDevice extends ShadowCamera {
    /** The system property naming the picture file. */
    public static final String PICTURE_PROPERTY = "camera.picture";

    @RealObject
    private Camera camera;

    @Implementation
    protected static int getNumberOfCameras() {
        return 2;
    }

    /** Camera 0 faces back, camera 1 front. */
    @Implementation
    protected static void getCameraInfo(int id, Camera.CameraInfo info) {
        info.facing = id;
        info.orientation = id == 0 ? 90 : 270;
    }

    @Implementation
    @Override
    protected Camera.Parameters getParameters() {
        Camera.Parameters parameters = super.getParameters();
        parameters.set("preview-size-values", "640x480,1280x720,1280x960");
        parameters.set("picture-size-values", "1280x960,1920x1080,2048x1536");
        parameters.set("flash-mode-values", "off,on,auto");
        return parameters;
    }

    @Implementation
    @Override
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
                               Camera.PictureCallback jpeg) {
        try {
            jpeg.onPictureTaken(Files.readAllBytes(Paths.get(System.getProperty(PICTURE_PROPERTY))), camera);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
