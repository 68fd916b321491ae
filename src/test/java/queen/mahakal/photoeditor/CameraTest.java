/*
 * Runs the camera screen end to end under Robolectric, with a shadow camera device, a local
 * cut-out server and a media provider. Each test opens the camera from the start screen, with or
 * without the CAMERA permission. The tests check the preview, camera switching, flash cycling, the
 * aspect-ratio dialog and the permission prompts. The capture tests take a known two-colour JPEG,
 * run the cut-out task by hand, and follow the result through cropping, background picking and the
 * editor.
 */
package queen.mahakal.photoeditor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.gallery.AppState;
import app.gallery.camera.AspectRatio;
import app.gallery.camera.CameraApi;
import host.CameraDevice;
import host.CutoutServer;
import host.MediaProvider;
import queen.mahakal.photoeditor.activity.CameraActivity;
import queen.mahakal.photoeditor.activity.Crop_Activity;
import queen.mahakal.photoeditor.activity.Edit_activity;
import queen.mahakal.photoeditor.activity.Set_Background;

/**
 * CameraDevice stands in for the platform camera in every test of the class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraDevice.class)
public class CameraTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Registers MediaProvider under its authority, so content lookups made during the tests
        // reach it.
        Robolectric.setupContentProvider(MediaProvider.class, MediaProvider.AUTHORITY);
        // Starts the cut-out server and publishes its address through a system property for the
        // app to read.
        System.setProperty(CutoutServer.URL_PROPERTY, CutoutServer.start());
        // A 1280x1024 picture, red on the left, blue on the right.
        Bitmap picture = Bitmap.createBitmap(1280, 1024, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        canvas.drawColor(Color.RED);
        // The clip limits the second fill to x 640 to 1280, which makes the right half blue.
        canvas.clipRect(640, 0, 1280, 1024);
        canvas.drawColor(Color.BLUE);
        File file = File.createTempFile("picture", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 95 shifts colours slightly, so later checks use near rather than
            // exact equality.
            picture.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        // Points the shadow camera at this file, so every captured picture is this image.
        System.setProperty(CameraDevice.PICTURE_PROPERTY, file.getPath());
        // AppState is static and outlives a test, so a cut-out left by an earlier test is cleared
        // here.
        AppState.blurSource = null;
    }

    /** Goes from the launcher through the start screen's camera button to the camera. */
    private CameraActivity open(boolean granted) {
        // Without the grant, the activity opens without CAMERA, which the permission tests rely
        // on.
        if (granted) {
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        }
        Queen_StartActivty start = Screens.start();
        start.findViewById(R.id.camera).performClick();
        return Screens.next(start, CameraActivity.class);
    }

    private static Camera camera(CameraActivity activity) {
        // The cast holds because CameraView always builds a CameraApi. The permission tests expect
        // the camera field to be null when CAMERA was not granted.
        return ((CameraApi) activity.cameraView.impl).camera;
    }

    /** Presses take_picture, then runs the cut-out task's background work and its end. */
    private static void takePicture(CameraActivity activity) {
        List<Runnable> background = new ArrayList<>();
        // AsyncTask background work is queued in the list instead of being run, so the test can
        // see the progress dialog while the task is pending.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        activity.findViewById(R.id.take_picture).performClick();
        assertTrue(activity.progressDialog.isShowing());
        // Runs the single queued background job. Screens.idle then runs the main looper, so the
        // task's completion step executes on the UI thread.
        background.remove(0).run();
        Screens.idle();
        assertFalse(activity.progressDialog.isShowing());
    }

    private static boolean near(int color, int expected) {
        // Compares only red and blue, each within 39, because the JPEG round trip moves exact
        // values. Green is ignored.
        return Math.abs(Color.red(color) - Color.red(expected)) < 40
                && Math.abs(Color.blue(color) - Color.blue(expected)) < 40;
    }

    @Test
    public void takenPictureComesBackCutOutAndAnErasedStrokeShowsThePickedBackground() throws Exception {
        // the upload needs the internet; the albums and the save, external storage
        String[] declared = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        // The manifest must declare all three of these permissions.
        assertTrue(Arrays.asList(declared).containsAll(Arrays.asList(Manifest.permission.INTERNET,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)));
        CameraActivity activity = open(true);
        takePicture(activity);
        Crop_Activity crop = Screens.next(activity, Crop_Activity.class);
        // Downscaled once (inSampleSize 2) and sent back as the cut-out.
        Bitmap cutout = AppState.blurSource;
        // Decoding with inSampleSize 2 halves each side, so 1280 by 1024 becomes 640 by 512.
        assertEquals(640, cutout.getWidth());
        assertEquals(512, cutout.getHeight());
        // In the halved picture the colour boundary moves from x 640 to x 320, so x 100 is red and
        // x 540 is blue.
        assertTrue(near(cutout.getPixel(100, 256), Color.RED));
        assertTrue(near(cutout.getPixel(540, 256), Color.BLUE));

        crop.findViewById(R.id.erase).performClick();
        CutOutTest.stroke(crop);
        crop.findViewById(R.id.apply).performClick();
        Set_Background bg = Screens.next(crop, Set_Background.class);
        GridView grid = bg.findViewById(R.id.bg_grid);
        grid.performItemClick(null, 0, 0);
        // The expected colour is the top-left pixel of the first background asset, decoded
        // straight from assets/bg.
        int green = BitmapFactory.decodeStream(bg.getAssets().open("bg/" + grid.getAdapter().getItem(0))).getPixel(0, 0);
        Bitmap shown = CutOutTest.draw(bg.stickerLayout);
        // A quarter across and halfway down lies on the erased stroke, so the background shows
        // through there. Point (2, 2) is outside the cut-out. Forty pixels above the stroke, the
        // red of the cut-out remains.
        int x = shown.getWidth() / 4, y = shown.getHeight() / 2;
        assertEquals(green, shown.getPixel(x, y));
        assertEquals(green, shown.getPixel(2, 2));
        assertTrue(near(shown.getPixel(x, y - 40), Color.RED));
        bg.findViewById(R.id.done).performClick();
        Edit_activity editor = Screens.next(bg, Edit_activity.class);
        Bitmap composed = ((BitmapDrawable) editor.imageView.getDrawable()).getBitmap();
        // The editor shows the very bitmap held in AppState.blurSource, with the same pixels the
        // background screen showed.
        assertSame(AppState.blurSource, composed);
        assertEquals(green, composed.getPixel(x, y));
        assertTrue(near(composed.getPixel(x, y - 40), Color.RED));
    }

    @Test
    public void errorAnswerOpensNoCropAndClosesTheProgressDialog() {
        CameraActivity activity = open(true);
        // The server has no service there and answers 404.
        activity.segmentUrl = activity.segmentUrl.replace("/segment", "/none");
        takePicture(activity);
        // No next activity and a still-null blurSource show that the error path neither opened
        // cropping nor stored a cut-out. takePicture has already checked that the dialog closed.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(AppState.blurSource);
    }

    @Test
    public void grantedPermissionStartsTheBackCamera() {
        CameraActivity activity = open(true);
        assertTrue(shadowOf(camera(activity)).isPreviewing());
        // Camera id 0 is the back camera, matching facing 0.
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
    }

    @Test
    public void switchCameraFlipsTheFacing() {
        CameraActivity activity = open(true);
        Camera back = camera(activity);
        activity.findViewById(R.id.switch_camera).performClick();
        // One press moves to facing 1, opens camera 1, releases the old back camera and starts the
        // new preview. A second press returns to camera 0.
        assertEquals(1, activity.cameraView.getFacing());
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertTrue(shadowOf(back).isReleased());
        assertTrue(shadowOf(camera(activity)).isPreviewing());
        activity.findViewById(R.id.switch_camera).performClick();
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
    }

    @Test
    public void switchFlashStepsThroughOffOnAutoWithItsIcon() {
        CameraActivity activity = open(true);
        // The camera starts in auto. Each press then steps through off, on and auto, with a
        // matching icon for each.
        assertEquals("auto", camera(activity).getParameters().getFlashMode());
        String[] modes = {"off", "on", "auto"};
        int[] icons = {R.drawable.ic_flash_off, R.drawable.ic_flash_on, R.drawable.ic_flash_auto};
        for (int i = 0; i < 3; i++) {
            activity.flashButton.performClick();
            assertEquals(modes[i], camera(activity).getParameters().getFlashMode());
            assertEquals(icons[i], shadowOf(activity.flashButton.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void aspectRatioDialogListsTheRatiosAndAPickSetsIt() {
        CameraActivity activity = open(true);
        activity.findViewById(R.id.aspect_ratio).performClick();
        Screens.idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ShadowAlertDialog shadow = shadowOf(dialog);
        // The dialog lists the two ratios, with 4:3, the current one, checked.
        assertArrayEquals(new CharSequence[]{"4:3", "16:9"}, shadow.getItems());
        assertEquals(0, dialog.getListView().getCheckedItemPosition());
        shadow.clickOnItem(1);
        Screens.idle();
        // Picking 16:9 sets that ratio, gives a 1280 by 720 preview and a 1920-wide picture size,
        // toasts the ratio and closes the dialog.
        assertEquals(new AspectRatio(16, 9), activity.cameraView.getAspectRatio());
        Camera.Parameters parameters = camera(activity).getParameters();
        assertEquals(1280, parameters.getPreviewSize().width);
        assertEquals(720, parameters.getPreviewSize().height);
        assertEquals(1920, parameters.getPictureSize().width);
        assertEquals("16:9", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void rationaleDialogOkRequestsThePermissionAndCancelToasts() {
        // With a rationale due, opening without the permission shows an explanation dialog instead
        // of asking straight away.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        CameraActivity activity = open(false);
        Screens.idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.camera_permission_confirmation), shadowOf(dialog).getMessage());
        // OK asks for CAMERA, and no camera opens while the answer is pending.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertNull(camera(activity));

        // In the second pass, Cancel toasts the refusal and requests nothing.
        activity = open(false);
        Screens.idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.idle();
        assertEquals(app.getString(R.string.camera_permission_not_granted), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void deniedPermissionToastsNotGranted() {
        CameraActivity activity = open(false);
        // Without a rationale, the activity asks for CAMERA directly when it opens.
        String[] permissions = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, permissions);
        // Returns request code 1 with a denial, as the system would. The activity then toasts and
        // leaves the camera unopened.
        activity.onRequestPermissionsResult(1, permissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(app.getString(R.string.camera_permission_not_granted), ShadowToast.getTextOfLatestToast());
        assertNull(camera(activity));
    }
}
