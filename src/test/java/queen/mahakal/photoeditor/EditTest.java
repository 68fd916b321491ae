/*
 * Drives the photo editor screen under Robolectric, one tool per test: crop, rotate, filter,
 * adjust, blur, cut-out, save and back. Each test opens the editor on a generated picture through
 * Screens.editor and taps views by id with click, which calls Screens.idle after the tap. It then
 * checks the views, AppState.blurSource and AppState.maskBitmap, or the files written. Pictures
 * from picture carry each pixel's own position in their red and green channels, so a pixel read
 * after a crop or a turn shows which source pixel landed there. The save tests swap the AsyncTask
 * executor for a direct one so the file exists before the assertions run.
 */
package queen.mahakal.photoeditor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;

import app.gallery.AppState;
import queen.mahakal.photoeditor.activity.Adjust_activity;
import queen.mahakal.photoeditor.activity.Crop_Activity;
import queen.mahakal.photoeditor.activity.Edit_activity;
import queen.mahakal.photoeditor.activity.MyImages;

@RunWith(RobolectricTestRunner.class)
public class EditTest {
    /** A w×h picture whose pixel (x, y) is rgb(x, y, 100), so each pixel tells where it came from. */
    private static Bitmap picture(int w, int h) {
        // Color.rgb does not mask its arguments, so x and y must stay below 256 or they spill into
        // the next channel; the largest picture here is 80×40, well inside that.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                bitmap.setPixel(x, y, Color.rgb(x, y, 100));
            }
        }
        return bitmap;
    }

    private static Edit_activity open(Bitmap picture) {
        return Screens.editor(picture, Bitmap.CompressFormat.PNG);
    }

    private static void click(Activity activity, int id) {
        // The id must exist in the activity's current layout, or findViewById returns null and
        // performClick throws.
        activity.findViewById(id).performClick();
        Screens.idle();
    }

    /** Saves the editor's frame, with the save task run at once. */
    private static void save(Edit_activity edit) {
        // Runnable::run executes each submitted AsyncTask inline on the calling thread, so the PNG
        // has been written by the time the click returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // adjust_Next is the button that starts the save on this screen.
        click(edit, R.id.adjust_Next);
    }

    private static Bitmap shown(ImageView view) {
        // The cast assumes the view holds a BitmapDrawable; the returned bitmap is compared by
        // identity with the AppState fields.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void cropRatioButtonsSetTheFrameAndSaveKeepsTheCroppedPixels() {
        Edit_activity edit = open(picture(80, 40));
        click(edit, R.id.crop);
        assertEquals(View.VISIBLE, edit.cropView.getVisibility());
        assertEquals(View.GONE, edit.imageView.getVisibility());
        // Opening crop on the 80×40 picture gives a centred 40×40 square: (80 − 40) / 2 = 20 from
        // the left.
        assertEquals(new Rect(20, 0, 60, 40), edit.cropView.frame);
        // button, its highlight, the frame's width on the 40 px tall picture
        int[][] ratios = {{R.id.ratio169btn, R.drawable.four_presed, 71}, {R.id.ratio916btn, R.drawable.five_presed, 22},
                {R.id.ratio43btn, R.drawable.three_presed, 53}, {R.id.ratio11btn, R.drawable.one_presed, 40},
                {R.id.ratio34btn, R.drawable.two_presed, 30}};
        // Each ratio keeps the full 40 px height and sets the width to 40 × ratio rounded down:
        // 16:9 gives 71.1, so 71; 9:16 gives 22.5, so 22; 4:3 gives 53; 1:1 gives 40; and 3:4
        // gives 30. The tapped button must show its pressed drawable.
        for (int[] ratio : ratios) {
            click(edit, ratio[0]);
            ImageView button = edit.findViewById(ratio[0]);
            assertEquals(ratio[1], shadowOf(button.getDrawable()).getCreatedFromResId());
            assertEquals(ratio[2], edit.cropView.frame.width());
            assertEquals(40, edit.cropView.frame.height());
        }
        // Save crops with the last ratio, 3:4, so the result is 30×40. The frame is centred, with
        // its left edge at (80 − 30) / 2 = 25, so pixel (0, 0) is source (25, 0) and (29, 39) is
        // source (54, 39). The same bitmap object must land in maskBitmap, blurSource and the
        // image view.
        click(edit, R.id.save);
        Bitmap cropped = AppState.maskBitmap;
        assertSame(cropped, AppState.blurSource);
        assertSame(cropped, shown(edit.imageView));
        assertEquals(View.VISIBLE, edit.imageView.getVisibility());
        assertEquals(View.GONE, edit.cropView.getVisibility());
        assertEquals(30, cropped.getWidth());
        assertEquals(40, cropped.getHeight());
        assertEquals(Color.rgb(25, 0, 100), cropped.getPixel(0, 0));
        assertEquals(Color.rgb(54, 39, 100), cropped.getPixel(29, 39));
    }

    @Test
    public void refusedRatioToastsAndKeepsTheFrameAndCloseLeavesThePictureUnchanged() {
        Edit_activity edit = open(picture(8, 8));
        // The opening bitmap is kept to check by identity that neither the refused ratio nor close
        // replaced it.
        Bitmap small = AppState.blurSource;
        click(edit, R.id.crop);
        click(edit, R.id.ratio169btn);
        assertEquals(edit.getString(R.string.can_not_crop), ShadowToast.getTextOfLatestToast());
        assertEquals(new Rect(0, 0, 8, 8), edit.cropView.frame);
        // Close must hide both the crop view and its button strip and bring back the image view,
        // still holding the very same uncropped bitmap.
        click(edit, R.id.close);
        assertEquals(View.VISIBLE, edit.imageView.getVisibility());
        assertEquals(View.GONE, edit.cropView.getVisibility());
        assertEquals(View.GONE, edit.cropScroll.getVisibility());
        assertSame(small, AppState.blurSource);
        assertSame(small, shown(edit.imageView));
    }

    @Test
    public void rotateButtonsTurnThePictureAQuarterTheWayEachSays() {
        // Screens.quarters and Screens.quarterColours pair a picture's four quarters with the
        // order of Screens.QUARTERS, so an index check shows where each quarter moved.
        Edit_activity edit = open(Screens.quarters(60, 30));
        click(edit, R.id.rotate);
        assertEquals(View.VISIBLE, edit.rotateLeftButton.getVisibility());
        // A quarter turn swaps width and height, 60×30 to 30×60, and the turned bitmap becomes
        // both blurSource and the shown picture.
        click(edit, R.id.rotate_left);
        Bitmap turned = AppState.blurSource;
        assertSame(turned, shown(edit.imageView));
        assertEquals(30, turned.getWidth());
        assertEquals(60, turned.getHeight());
        // a quarter counter-clockwise: the top-left quarter comes to the bottom left
        assertEquals(Screens.QUARTERS[0], Screens.quarterColours(turned)[2]);
        // Right after left undoes the turn, so all four quarters are back in place.
        click(edit, R.id.rotate_right);
        assertArrayEquals(Screens.QUARTERS, Screens.quarterColours(AppState.blurSource));
        // This second right turn starts from the original orientation, so it is a plain clockwise
        // quarter.
        click(edit, R.id.rotate_right);
        // a quarter clockwise: the top-left quarter comes to the top right
        assertEquals(Screens.QUARTERS[0], Screens.quarterColours(AppState.blurSource)[1]);
        assertSame(AppState.blurSource, shown(edit.imageView));
    }

    @Test
    public void filterStripHoldsItsThumbnailsAndEachFilterComputesFromThePicture() {
        // Three clicks of the filter button must still leave 48 children in the strip, so
        // reopening it does not append another set.
        Edit_activity edit = open(Screens.quarters(20, 10));
        Bitmap pic = AppState.blurSource;
        for (int i = 0; i < 3; i++) {
            click(edit, R.id.filter);
        }
        assertEquals(48, edit.mainFilter.getChildCount());
        // click looks views up with findViewById, so the thumbnails are reached through ids 5 and
        // 47, matching their places in the strip.
        click(edit, 5);
        int[] fifth = Screens.quarterColours(shown(edit.imageView));
        click(edit, 47);
        Bitmap filtered = shown(edit.imageView);
        assertEquals(20, filtered.getWidth());
        assertEquals(10, filtered.getHeight());
        int[] last = Screens.quarterColours(filtered);
        // Both filters must keep the four quarters distinct and must give different colours from
        // each other. The filtered bitmap keeps the 20×10 size while blurSource keeps the
        // unfiltered picture.
        assertEquals(4, Arrays.stream(fifth).distinct().count());
        assertEquals(4, Arrays.stream(last).distinct().count());
        assertFalse(Arrays.equals(fifth, last));
        assertSame(edit.effectFilter, edit.filterImage.b);
        assertSame(pic, AppState.blurSource);
        // Thumbnail 0 shows the unfiltered picture itself, the same bitmap object.
        click(edit, 0);
        assertSame(pic, shown(edit.imageView));
    }

    @Test
    public void adjustStartsForResult101WhoseDoneShowsTheAdjustedPictureAndBackKeepsIt() {
        // Adjust opens for result with request code 101; the test builds the adjust screen from
        // that intent twice, once leaving with back and once with done.
        Edit_activity edit = open(picture(20, 10));
        Bitmap pic = AppState.blurSource;
        click(edit, R.id.adjust);
        ShadowActivity.IntentForResult started = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(Adjust_activity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(101, started.requestCode);

        // Back after a brightness change must finish with RESULT_CANCELED and leave blurSource
        // alone, and the editor, given that cancel, keeps showing the original.
        Adjust_activity back = Robolectric.buildActivity(Adjust_activity.class, started.intent).setup().get();
        back.brightnessBar.setProgress(150);
        click(back, R.id.back);
        assertTrue(back.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(back).getResultCode());
        assertSame(pic, AppState.blurSource);
        shadowOf(edit).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertSame(pic, shown(edit.imageView));

        Adjust_activity adjust = Robolectric.buildActivity(Adjust_activity.class, started.intent).setup().get();
        adjust.brightnessBar.setProgress(150);
        // Brightness 150 moves source pixel (5, 5), rgb(5, 5, 100), to rgb(55, 55, 150), a gain of
        // 50 in each channel. This holds both in the live preview and in the bitmap that done
        // stores in blurSource.
        assertEquals(Color.rgb(55, 55, 150), shown(adjust.preview).getPixel(5, 5));
        click(adjust, R.id.done);
        assertTrue(adjust.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(adjust).getResultCode());
        Bitmap adjusted = AppState.blurSource;
        assertEquals(Color.rgb(55, 55, 150), adjusted.getPixel(5, 5));
        // On RESULT_OK for code 101, the editor shows whatever blurSource now holds.
        shadowOf(edit).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertSame(adjusted, shown(edit.imageView));
    }

    @Test
    public void blurShowsABlurredPictureOfTheSameSizeWhenTheThumbIsReleased() {
        Edit_activity edit = open(picture(20, 10));
        Bitmap pic = AppState.blurSource;
        click(edit, R.id.blur);
        assertEquals(View.VISIBLE, edit.blurSeekBar.getVisibility());
        // setProgress moves no thumb by touch, so the test calls the listener's
        // onStopTrackingTouch itself. The result must be a new 20×10 bitmap while blurSource keeps
        // the sharp one.
        edit.blurSeekBar.setProgress(10);
        shadowOf(edit.blurSeekBar).getOnSeekBarChangeListener().onStopTrackingTouch(edit.blurSeekBar);
        Bitmap blurred = shown(edit.imageView);
        assertNotSame(pic, blurred);
        assertEquals(20, blurred.getWidth());
        assertEquals(10, blurred.getHeight());
        assertSame(pic, AppState.blurSource);
    }

    @Test
    public void cutOutStartsCropActivityForResult100() {
        Edit_activity edit = open(picture(20, 10));
        // Codes 100 here, 101 for adjust and 147 for the brush each mark their own tool's result.
        click(edit, R.id.cut_out);
        ShadowActivity.IntentForResult started = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(Crop_Activity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(100, started.requestCode);
    }

    @Test
    public void saveWritesTheEditedFrameAsPngAndOpensMyImages() throws Exception {
        // The 60×30 picture turned left becomes 30×60, tall inside the saved frame.
        Edit_activity edit = open(picture(60, 30));
        click(edit, R.id.rotate);
        click(edit, R.id.rotate_left);
        save(edit);
        // The save folder must hold exactly one new file named Image-<digits>.png, and the toast
        // must name it.
        File folder = Screens.savedFolder(edit);
        File[] files = folder.listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().matches("Image-\\d+\\.png"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(files[0].getName() + " is stored in"));
        Bitmap png;
        try (FileInputStream in = new FileInputStream(files[0])) {
            png = BitmapFactory.decodeStream(in);
        }
        // The PNG is the whole editor frame at the frame's size, not the picture's 30×60. The
        // pixels are therefore sampled 2 px inside the top and bottom at the centre column, with
        // red checked loosely (above 54, below 5) as the picture is scaled to fill the frame's
        // height.
        assertEquals(edit.mainFrame.getWidth(), png.getWidth());
        assertEquals(edit.mainFrame.getHeight(), png.getHeight());
        // the turned 30×60 picture fills the frame's height: its top row was the right column, red 59,
        // and its bottom row the left column, red 0
        int top = png.getPixel(png.getWidth() / 2, 2);
        int bottom = png.getPixel(png.getWidth() / 2, png.getHeight() - 3);
        assertEquals(255, Color.alpha(top));
        assertTrue(Color.red(top) > 54 && Color.red(bottom) < 5);
        // A successful save opens MyImages and finishes the editor.
        assertEquals(MyImages.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
        assertTrue(edit.isFinishing());
    }

    @Test
    public void saveThatCannotWriteSaysSoAndKeepsTheEditorOpen() throws Exception {
        Edit_activity edit = open(picture(20, 10));
        // a plain file stands where the pictures' folder would be made
        assertTrue(Screens.savedFolder(edit).createNewFile());
        // The failed save must toast, dismiss the progress dialog, and neither open MyImages nor
        // finish the editor.
        save(edit);
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.progressDialog.isShowing());
        assertNull(shadowOf(edit).getNextStartedActivity());
        assertFalse(edit.isFinishing());
    }

    @Test
    public void saveTakesAFreeNumberAndKeepsEveryEarlierImage() throws Exception {
        Edit_activity edit = open(picture(20, 10));
        File folder = Screens.savedFolder(edit);
        assertTrue(folder.mkdirs());
        // Image-0 to Image-9999 already exist and are empty, so the save must pass over all 10,000
        // taken numbers and write Image-10000.png.
        for (int n = 0; n < 10000; n++) {
            assertTrue(new File(folder, "Image-" + n + ".png").createNewFile());
        }
        save(edit);
        // 10,001 names show that no file was replaced, and equal byte totals show that none of the
        // empty ones was written into.
        assertEquals(10001, folder.list().length);
        long written = 0;
        for (File file : folder.listFiles()) {
            written += file.length();
        }
        // the earlier images are still empty: all that was written is the new one
        assertEquals(new File(folder, "Image-10000.png").length(), written);
        assertTrue(written > 0);
    }

    @Test
    public void backAsksToConfirmWhereNoOnlyClosesAndYesFinishes() {
        Edit_activity edit = open(picture(20, 10));
        // The system back and adjust_Back raise the same confirm dialog. The negative button only
        // dismisses it and the positive one finishes the editor; Screens.idle follows each button
        // click, as click does for views.
        edit.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.idle();
        assertFalse(dialog.isShowing());
        assertFalse(edit.isFinishing());

        click(edit, R.id.adjust_Back);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertTrue(edit.isFinishing());
    }
}
