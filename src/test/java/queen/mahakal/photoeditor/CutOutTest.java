/*
 * Drives the editing screens under Robolectric, starting from the launcher. The tests cover erase
 * strokes with undo and redo on the cut-out screen, the hand-off of the erased picture to
 * Set_Background, its effect buttons, and stickers picked from Sticker_Activity on both the
 * background screen and the editor. Static helpers build each screen from the one before by
 * replaying the started intent, synthesise touch drags, and render views to bitmaps for pixel
 * checks. The static field red is shared by the helpers and tests and is reset each time editor
 * runs.
 */
package queen.mahakal.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.gallery.AppState;
import app.gallery.view.StickerView;
import queen.mahakal.photoeditor.activity.Crop_Activity;
import queen.mahakal.photoeditor.activity.Edit_activity;
import queen.mahakal.photoeditor.activity.Set_Background;
import queen.mahakal.photoeditor.activity.Sticker_Activity;

/** The cut-out, background, effects and stickers, and the editor's sticker. */
@RunWith(RobolectricTestRunner.class)
public class CutOutTest {
    /**
     * Side of the default picture in pixels. Offsets such as SIZE / 4 = 50 are positions inside
     * it.
     */
    static final int SIZE = 200;

    /** The red of the picture as its JPEG decodes. */
    static int red;

    /** From the launcher to the editor with a red picture, or the given one, saved as a JPEG. */
    static Edit_activity editor(Bitmap... picture) {
        // Used only when no picture is passed.
        Bitmap plain = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        plain.eraseColor(Color.RED);
        Edit_activity editor = Screens.editor(picture.length > 0 ? picture[0] : plain, Bitmap.CompressFormat.JPEG);
        // Read back after the JPEG round trip, since the decoded red can differ from Color.RED.
        red = AppState.blurSource.getPixel(0, 0);
        return editor;
    }

    static Crop_Activity crop(Bitmap... picture) {
        Edit_activity editor = editor(picture);
        editor.findViewById(R.id.cut_out).performClick();
        // Robolectric records started activities without launching them, so the recorded intent is
        // replayed to build the crop screen.
        Intent intent = shadowOf(editor).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(Crop_Activity.class, intent).setup().get();
    }

    /** A stroke across the middle of the picture. */
    static void stroke(Crop_Activity crop) {
        View image = crop.findViewById(R.id.crop_image);
        // Drags at mid height from 10 pixels in from the left edge to 10 pixels in from the right
        // edge.
        drag(image, 10, image.getHeight() / 2f, image.getWidth() - 10, image.getHeight() / 2f);
    }

    /** Erases a stroke across the middle of the picture, or none, then applies. */
    static Set_Background background(boolean erase, Bitmap... picture) {
        Crop_Activity crop = crop(picture);
        if (erase) {
            crop.findViewById(R.id.erase).performClick();
            stroke(crop);
        }
        crop.findViewById(R.id.apply).performClick();
        // Apply must close the crop screen before Set_Background is taken as the next one.
        assertTrue(crop.isFinishing());
        return Screens.next(crop, Set_Background.class);
    }

    /** A touch from one point to another. */
    static void drag(View v, float x0, float y0, float x1, float y1) {
        // Every event uses the same timestamp; only the positions change.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 4; i++) {
            // Makes four equal steps. For example, from x 10 to x 190 the moves land at 55, 100,
            // 145 and 190.
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 4, y0 + (y1 - y0) * i / 4, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x1, y1, 0));
        // Idles the main looper so work posted by the touch handlers runs before the caller
        // asserts.
        Screens.idle();
    }

    static void tap(View v, float x, float y) {
        // A zero-length drag: a down, four moves in place, then an up.
        drag(v, x, y, x, y);
    }

    static Bitmap draw(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        // Renders the view as it would appear on screen, so tests can read the composited pixels.
        v.draw(new Canvas(b));
        return b;
    }

    /** Picks the first sticker on the Sticker_Activity that from started, and hands it back. */
    static void pickSticker(Activity from) {
        // Builds the sticker picker from the intent that from started for a result.
        Intent request = shadowOf(from).getNextStartedActivityForResult().intent;
        Sticker_Activity picker = Robolectric.buildActivity(Sticker_Activity.class, request).setup().get();
        GridView grid = picker.findViewById(R.id.sticker_grid);
        grid.performItemClick(null, 0, 0);
        assertTrue(picker.isFinishing());
        assertEquals("sticker/" + grid.getAdapter().getItem(0), AppState.tempPath);
        // Delivers the picker's result code and intent back to from, as the system would on
        // return.
        shadowOf(from).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Screens.idle();
    }

    @Test
    public void strokesEraseAndUndoRedoMoveStepsAndThePictureFollows() {
        Crop_Activity crop = crop();
        stroke(crop);
        // Before erase mode is on, a stroke records no undo step.
        assertTrue(crop.undoSteps.isEmpty());
        crop.findViewById(R.id.erase).performClick();
        stroke(crop);
        // The stroke crosses the middle, so the centre becomes transparent while a point 50 pixels
        // above it stays red.
        assertEquals(0, Color.alpha(crop.cropBitmap.getPixel(SIZE / 2, SIZE / 2)));
        assertEquals(red, crop.cropBitmap.getPixel(SIZE / 2, SIZE / 4));
        assertEquals(1, crop.undoSizes.size());
        crop.undoButton.performClick();
        assertEquals(red, crop.cropBitmap.getPixel(SIZE / 2, SIZE / 2));
        assertEquals(1, crop.redoSteps.size());
        // After one undo, the undo button is disabled and redo is enabled; a redo reverses this.
        assertFalse(crop.undoButton.isEnabled());
        assertTrue(crop.redoButton.isEnabled());
        crop.redoButton.performClick();
        assertEquals(0, Color.alpha(crop.cropBitmap.getPixel(SIZE / 2, SIZE / 2)));
        assertEquals(1, crop.undoSteps.size());
        assertFalse(crop.redoButton.isEnabled());
        // A new stroke after an undo empties the redo lists.
        crop.undoButton.performClick();
        stroke(crop);
        assertTrue(crop.redoSteps.isEmpty() && crop.redoSizes.isEmpty());
        assertEquals(1, crop.undoSteps.size());
    }

    @Test
    public void applyOpensSetBackgroundWithTheCutOutOnItsSticker() {
        Set_Background bg = background(true);
        Bitmap shown = draw(bg.stickerLayout);
        int x = shown.getWidth() / 2, y = shown.getHeight() / 2;
        // The test takes the cut-out as centred in the layout. The centre shows the erased stroke,
        // SIZE / 4 above it shows red, and the corner is transparent.
        assertEquals(0, Color.alpha(shown.getPixel(x, y)));
        assertEquals(red, shown.getPixel(x, y - SIZE / 4));
        assertEquals(0, Color.alpha(shown.getPixel(2, 2)));
    }

    @Test
    public void eachEffectButtonShowsItsFilteredPictureAndLookupEffectsComputeFromTheCutOut() {
        // A quartered picture gives each quarter its own colour for the effect checks.
        Set_Background bg = background(false, Screens.quarters(SIZE, SIZE));
        ViewGroup bar = (ViewGroup) bg.findViewById(R.id.no_effect).getParent();
        Set<Integer> colours = new HashSet<>();
        for (int i = 0; i < bar.getChildCount(); i++) {
            View button = bar.getChildAt(i);
            button.performClick();
            // The no-effect button is compared against AppState.editedBitmap, and every other
            // button against bg.filteredBitmap.
            Bitmap expected = button.getId() == R.id.no_effect ? AppState.editedBitmap : bg.filteredBitmap;
            Bitmap shown = draw(bg.stickerLayout);
            // With the picture centred at full size, this point is picture pixel (50, 50), inside
            // the top-left quarter.
            int colour = shown.getPixel(shown.getWidth() / 2 - SIZE / 4, shown.getHeight() / 2 - SIZE / 4);
            assertEquals(bg.getResources().getResourceEntryName(button.getId()), expected.getPixel(SIZE / 4, SIZE / 4), colour);
            colours.add(colour);
        }
        // More than one distinct colour shows that at least one button changed the picture.
        assertTrue(colours.size() > 1);
        // each lookup effect keeps the four quarters apart, and each gives its own picture
        Set<String> pictures = new HashSet<>();
        for (int id : new int[]{R.id.streched, R.id.gaussian_blur, R.id.pixellete}) {
            bg.findViewById(id).performClick();
            int[] quarters = Screens.quarterColours(bg.filteredBitmap);
            // Each of these three filters must keep four distinct quarter colours, and the three
            // must produce three different sets.
            assertEquals(4, Arrays.stream(quarters).distinct().count());
            pictures.add(Arrays.toString(quarters));
        }
        assertEquals(3, pictures.size());
    }

    /**
     * With sticker a over sticker b, both centred: moves a aside, then a tap on b selects and
     * raises it and a tap on its delete handle removes it.
     */
    static void moveSelectRaiseDelete(ViewGroup frame, List<?> stickers, StickerView a, StickerView b, float ay) {
        // Dragging a 150 pixels right from (cx, ay) uncovers b's centre, so the tap at cx - 30
        // lands on b alone.
        float cx = frame.getWidth() / 2f, cy = frame.getHeight() / 2f;
        drag(frame, cx, ay, cx + 150, ay);
        tap(frame, cx - 30, cy);
        // Selecting b raises it to the end of both the sticker list and the frame's children.
        assertSame(b, stickers.get(stickers.size() - 1));
        assertSame(b, frame.getChildAt(frame.getChildCount() - 1));
        // The test expects b's delete handle 48 pixels up and left of the centre.
        tap(frame, cx - 48, cy - 48);
        assertFalse(stickers.contains(b));
        assertNull(b.getParent());
    }

    @Test
    public void stickerFromStickerScreenCanBeSelectedRaisedAndDeletedOnTheBackground() {
        Set_Background bg = background(false);
        bg.findViewById(R.id.add_sticker).performClick();
        pickSticker(bg);
        StickerView sticker = bg.currentSticker;
        // The background sticker comes first in the list and the new sticker after it.
        assertEquals(Arrays.asList(bg.backgroundSticker, sticker), bg.stickerViews);
        // The cut-out reaches beyond the sticker; a tap there selects and raises it.
        float cx = bg.stickerLayout.getWidth() / 2f, ay = bg.stickerLayout.getHeight() / 2f - 70;
        tap(bg.stickerLayout, cx, ay);
        assertSame(bg.backgroundSticker, bg.currentSticker);
        // Selecting the background sticker moves it to index 1, both in the list and in the
        // layout.
        assertSame(bg.backgroundSticker, bg.stickerViews.get(1));
        assertSame(bg.backgroundSticker, bg.stickerLayout.getChildAt(1));
        moveSelectRaiseDelete(bg.stickerLayout, bg.stickerViews, bg.backgroundSticker, sticker, ay);
        assertSame(sticker, bg.currentSticker);
        // Only the background sticker is left in the list.
        assertEquals(Collections.singletonList(bg.backgroundSticker), bg.stickerViews);
    }

    @Test
    public void editorStickerButtonAddsStickerThatCanBeSelectedRaisedAndDeleted() {
        Edit_activity editor = editor();
        editor.findViewById(R.id.sticker).performClick();
        pickSticker(editor);
        StickerView first = editor.currentSticker;
        editor.findViewById(R.id.sticker).performClick();
        pickSticker(editor);
        StickerView second = editor.currentSticker;
        // Stickers are listed in the order they were added, with the last one drawn on top.
        assertEquals(Arrays.asList(first, second), editor.stickerViews);
        assertSame(second, editor.mainFrame.getChildAt(editor.mainFrame.getChildCount() - 1));
        // The top sticker is moved aside at mid height; then the first is selected, raised and
        // deleted, which leaves only the second.
        moveSelectRaiseDelete(editor.mainFrame, editor.stickerViews, second, first, editor.mainFrame.getHeight() / 2f);
        assertSame(first, editor.currentSticker);
        assertEquals(Collections.singletonList(second), editor.stickerViews);
    }
}
