/*
 * Exercises the editor's text stickers, brush screen and mosaic tool on a 200×200 grey picture,
 * then checks that a save holds what each drew. Before each test, openEditor makes AsyncTask work
 * run on the calling thread and lets the main looper run 50 ms of queued work. Touches are built
 * as raw MotionEvents with chosen times, so double taps and strokes replay exactly, and text goes
 * in as key events into the popup's field. typeColourAndSubmit, brushStroke and mosaicStroke leave
 * their results in the editor, and save reads them back from the one PNG written.
 */
package queen.mahakal.photoeditor;

import static org.junit.Assert.assertEquals;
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
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.Executor;

import app.gallery.AppState;
import app.gallery.emoji.popup.EmojiconGrid;
import app.gallery.text.TextStickerView;
import c.c.b.b.w.v;
import queen.mahakal.photoeditor.activity.DrawActivity;
import queen.mahakal.photoeditor.activity.Edit_activity;
import queen.mahakal.photoeditor.view.BokehDrawView;

/** The editor's text, brush and mosaic tools, and a save holding what they made. */
@RunWith(RobolectricTestRunner.class)
public class EditorToolsTest {
    /**
     * Fully opaque mid grey; any pixel no tool touched keeps it, which the brush test checks.
     */
    private static final int GREY = 0xFF808080;
    private Edit_activity edit;

    @Before
    public void openEditor() {
        // Runnable::run makes each AsyncTask run inline, so the saved file exists as soon as the
        // save click and frame() return.
        ShadowPausedAsyncTask.overrideExecutor((Executor) Runnable::run);
        Bitmap picture = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        picture.eraseColor(GREY);
        edit = Screens.editor(picture, Bitmap.CompressFormat.PNG);
        frame();
    }

    private static void frame() {
        // idleFor advances the paused main looper's clock by 50 ms and runs whatever is due by
        // then, including delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static void touch(View view, int action, float x, float y, long time) {
        // downTime is always 0 and time is the event time, so a sequence with rising times reads
        // as one gesture; metaState is 0.
        view.dispatchTouchEvent(MotionEvent.obtain(0, time, action, x, y, 0));
    }

    private static EditText field() {
        // textPopup is static on Edit_activity, so the field is found through the popup's content
        // view and not through the activity.
        return (EditText) Edit_activity.textPopup.getContentView().findViewById(R.id.emojicon_edit_text);
    }

    private static void type(String word) {
        for (char c : word.toCharArray()) {
            // Maps a to z onto KEYCODE_A to KEYCODE_Z; for example, 'h' gives KEYCODE_A + 7, which
            // is KEYCODE_H. Only lowercase letters type correctly.
            field().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A + c - 'a'));
        }
    }

    private static void submit() {
        // Pressing submit_btn and then letting queued work run is what adds the new sticker or
        // updates the edited one.
        Edit_activity.textPopup.getContentView().findViewById(R.id.submit_btn).performClick();
        frame();
    }

    /** The text button, then word typed, the colour map dragged to x, and Done: the new sticker. */
    private TextStickerView typeColourAndSubmit(String word, int x) {
        edit.findViewById(R.id.text).performClick();
        type(word);
        touch(v.a, MotionEvent.ACTION_MOVE, x, 0, 0);
        submit();
        // A new text appends one layer to mainFrame, so the sticker is the first child of the last
        // layer.
        ViewGroup layer = (ViewGroup) edit.mainFrame.getChildAt(edit.mainFrame.getChildCount() - 1);
        return (TextStickerView) layer.getChildAt(0);
    }

    private static int colour(TextStickerView sticker) {
        // The colour is read from the sticker's first child, a TextView.
        return ((TextView) sticker.getChildAt(0)).getCurrentTextColor();
    }

    private static String text(TextStickerView sticker) {
        return sticker.getTextString().toString();
    }

    /** The number of pixels of the given colour in bitmap. */
    private static int count(Bitmap bitmap, int colour) {
        // Only exact ARGB matches count, so blended edge pixels are left out.
        int n = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                n += bitmap.getPixel(x, y) == colour ? 1 : 0;
            }
        }
        return n;
    }

    /** Saves the editor's frame and decodes the PNG written. */
    private Bitmap save() throws Exception {
        // Exactly one file is expected, so each test may save only once.
        edit.findViewById(R.id.adjust_Next).performClick();
        frame();
        File[] saved = Screens.savedFolder(edit).listFiles();
        assertEquals(1, saved.length);
        byte[] bytes = Files.readAllBytes(saved[0].toPath());
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    @Test
    public void textToolAddsStickersInTheirOwnColoursThatDoubleTapEditsAndSavesWithoutHandles() throws Exception {
        edit.findViewById(R.id.text).performClick();
        EditText field = field();
        type("hi");
        assertEquals("hi", field.getText().toString());
        // a drag past either end of the colour map keeps that end's colour
        Bitmap map = edit.colorMapBitmap;
        touch(v.a, MotionEvent.ACTION_MOVE, map.getWidth() + 40, 0, 0);
        assertEquals(map.getPixel(map.getWidth() - 1, 0), field.getCurrentTextColor());
        touch(v.a, MotionEvent.ACTION_MOVE, -5, 0, 0);
        assertEquals(map.getPixel(0, 0), field.getCurrentTextColor());
        // x = 10 lies inside the map, so the text colour is exactly the map's pixel at (10, 0),
        // named orange here.
        touch(v.a, MotionEvent.ACTION_MOVE, 10, 0, 0);
        int orange = edit.colorMapBitmap.getPixel(10, 0);
        assertEquals(orange, field.getCurrentTextColor());
        // The emoji button opens the grid; clicking item 2 appends EmojiconGrid.EMOJI[2] after the
        // typed "hi".
        Edit_activity.textPopup.getContentView().findViewById(R.id.emoji_btn).performClick();
        ((GridView) v.b_4).performItemClick(null, 2, 2);
        assertEquals("hi" + EmojiconGrid.EMOJI[2], field.getText().toString());
        // Done closes the popup, and the new sticker must carry both the text and the colour
        // picked.
        submit();
        assertTrue(!Edit_activity.textPopup.isShowing());
        ViewGroup layer = (ViewGroup) edit.mainFrame.getChildAt(edit.mainFrame.getChildCount() - 1);
        TextStickerView first = (TextStickerView) layer.getChildAt(0);
        assertEquals("hi" + EmojiconGrid.EMOJI[2], text(first));
        assertEquals(orange, colour(first));

        // A second text at x = 50 must get its own colour while the first keeps orange, so colour
        // is held per sticker.
        TextStickerView second = typeColourAndSubmit("yo", 50);
        int purple = edit.colorMapBitmap.getPixel(50, 0);
        assertEquals("yo", text(second));
        assertEquals(purple, colour(second));
        assertEquals(orange, colour(first));

        // a double tap edits the first sticker, which keeps its colour while typed into
        touch(first, MotionEvent.ACTION_DOWN, 20, 20, 0);
        touch(first, MotionEvent.ACTION_UP, 20, 20, 10);
        // Downs at 0 ms and 100 ms with an up between form the double tap. It makes first the
        // current text and reopens the popup with that sticker's text and colour.
        touch(first, MotionEvent.ACTION_DOWN, 20, 20, 100);
        assertSame(first, edit.currentText);
        assertTrue(Edit_activity.textPopup.isShowing());
        assertEquals("hi" + EmojiconGrid.EMOJI[2], field().getText().toString());
        assertEquals(orange, field().getCurrentTextColor());
        // The cursor is moved to the end so "x" is appended. Typing updates the sticker live, and
        // the following submit must add no new layer.
        field().setSelection(field().length());
        type("x");
        assertEquals("hi" + EmojiconGrid.EMOJI[2] + "x", text(first));
        assertEquals(orange, colour(first));
        int layers = edit.mainFrame.getChildCount();
        submit();
        assertEquals(layers, edit.mainFrame.getChildCount());

        // the text button starts a new text again; an empty Done gives the placeholder
        TextStickerView third = typeColourAndSubmit("ok", 30);
        int green = edit.colorMapBitmap.getPixel(30, 0);
        assertEquals("ok", text(third));
        assertEquals(Arrays.asList(orange, purple, green), Arrays.asList(colour(first), colour(second), colour(third)));
        assertEquals("yo", text(second));
        // The text button with nothing typed, then Done, yields a sticker holding the placeholder.
        edit.findViewById(R.id.text).performClick();
        submit();
        ViewGroup last = (ViewGroup) edit.mainFrame.getChildAt(edit.mainFrame.getChildCount() - 1);
        assertEquals("DOUBLE TAP TO EDIT TEXT HERE...", text((TextStickerView) last.getChildAt(0)));

        // the saved picture holds the three texts and no handle or border (delete, zoom, border)
        Bitmap png = save();
        // Each of the three picked colours must appear on more than 10 exact pixels.
        for (int colour : new int[]{orange, purple, green}) {
            assertTrue(count(png, colour) > 10);
        }
        for (int colour : new int[]{0xFFD32F2F, 0xFF1976D2, 0xFF80FFFF}) {
            assertEquals(0, count(png, colour));
        }
    }

    /** Brush from the editor: picks swatch 3 and size 6, strokes across the middle, and comes back. */
    private Bitmap brushStroke() {
        // Brush starts DrawActivity for result 147, and the test builds that screen from the
        // started intent.
        edit.findViewById(R.id.brush).performClick();
        ShadowActivity.IntentForResult started = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(147, started.requestCode);
        DrawActivity draw = Robolectric.buildActivity(DrawActivity.class, started.intent).setup().get();
        frame();
        // Swatch 3 and size 6 are picked, then one horizontal stroke runs along the middle row
        // from x 0 to the canvas's full width.
        draw.colorViews.get(3).performClick();
        draw.sizeLayout.getChildAt(6).performClick();
        View canvas = draw.drawingView;
        touch(canvas, MotionEvent.ACTION_DOWN, 0, canvas.getHeight() / 2f, 0);
        touch(canvas, MotionEvent.ACTION_MOVE, canvas.getWidth(), canvas.getHeight() / 2f, 10);
        touch(canvas, MotionEvent.ACTION_UP, canvas.getWidth(), canvas.getHeight() / 2f, 20);
        draw.findViewById(R.id.draw_done).performClick();
        assertTrue(draw.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(draw).getResultCode());
        // The editor receives RESULT_OK for code 147, and the drawn picture is read from
        // AppState.drawBitmap.
        shadowOf(edit).receiveResult(started.intent, Activity.RESULT_OK, new Intent());
        return AppState.drawBitmap;
    }

    @Test
    public void brushSwatchesPickColourAndSizeAndTheStrokeComesBackToTheEditor() {
        Bitmap drawn = brushStroke();
        // Row 100 is the middle of the 200 px picture, so (100, 100) lies on the stroke in palette
        // colour 3, while (100, 10) lies far from it and stays grey.
        assertEquals(AppState.colorPalette[3], drawn.getPixel(100, 100));
        assertEquals(GREY, drawn.getPixel(100, 10));
        assertSame(drawn, ((BitmapDrawable) edit.imageView.getDrawable()).getBitmap());
        assertSame(drawn, AppState.blurSource);
    }

    @Test
    public void brushSwatchHighlightsAloneAndSizeShowsItsSelectedIcon() {
        edit.findViewById(R.id.brush).performClick();
        DrawActivity draw = Screens.next(edit, DrawActivity.class);
        frame();
        // There is one swatch per entry of AppState.colorIcons.
        assertEquals(AppState.colorIcons.length, draw.colorLayout.getChildCount());
        // After swatch 1 and then 4, only 4 has the round background, and the earlier pick goes
        // back to the unpressed one.
        draw.colorViews.get(1).performClick();
        draw.colorViews.get(4).performClick();
        for (int i = 0; i < draw.colorViews.size(); i++) {
            assertEquals(i == 4 ? R.drawable.round : R.drawable.stroke_ll_unpresed,
                    shadowOf(draw.colorViews.get(i).getBackground()).getCreatedFromResId());
        }
        // Sizes 2 and then 5 leave only index 5 showing its selected icon; the drawing view's
        // width and colour follow the last picks.
        draw.sizeLayout.getChildAt(2).performClick();
        draw.sizeLayout.getChildAt(5).performClick();
        for (int i = 0; i < AppState.strokeIcons.length; i++) {
            ImageView icon = (ImageView) ((ViewGroup) draw.sizeLayout.getChildAt(i)).getChildAt(0);
            assertEquals((int) (i == 5 ? AppState.selectedStrokeIcons[i] : AppState.strokeIcons[i]),
                    shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
        assertEquals(DrawActivity.STROKE_WIDTHS[5], draw.drawingView.strokeWidth);
        assertEquals(AppState.colorPalette[4], draw.drawingView.color);
    }

    /** Mosaic: swatch 5 (3F51B5), then a stroke of a down, three moves and an up at (30, 30). */
    private BokehDrawView mosaicStroke() {
        edit.findViewById(R.id.mosaic).performClick();
        edit.findViewById(R.id.iv55).performClick();
        frame();
        BokehDrawView bokeh = (BokehDrawView) edit.findViewById(R.id.view);
        // brushStep is static, so it is reset to 0 to make each stroke start from the same count
        // whatever ran before.
        Edit_activity.brushStep = 0;
        touch(bokeh, MotionEvent.ACTION_DOWN, 30, 30, 0);
        // The moves go to x 50, 70 and 90 at 10 ms steps, and the up comes at x 90.
        for (int i = 1; i <= 3; i++) {
            touch(bokeh, MotionEvent.ACTION_MOVE, 30 + i * 20, 30, i * 10);
        }
        touch(bokeh, MotionEvent.ACTION_UP, 90, 30, 40);
        return bokeh;
    }

    @Test
    public void mosaicTouchesPaintSoftSpotsOfTheSwatchColour() {
        BokehDrawView bokeh = mosaicStroke();
        // The five events must record one stroke of two spots in the swatch colour.
        assertEquals(Arrays.asList(2), bokeh.strokeCounts);
        assertEquals(Arrays.asList(0xFF3F51B5), bokeh.strokeColors);
        Bitmap shown = Bitmap.createBitmap(bokeh.getWidth(), bokeh.getHeight(), Bitmap.Config.ARGB_8888);
        bokeh.draw(new Canvas(shown));
        // The spot centres (30, 30) and (50, 30) are solid, (30, 69), 39 px below, falls in a
        // partly transparent edge, and the untouched (200, 200) stays 0, fully transparent.
        assertEquals(0xFF3F51B5, shown.getPixel(30, 30));
        assertEquals(0xFF3F51B5, shown.getPixel(50, 30));
        assertTrue(Color.alpha(shown.getPixel(30, 69)) < 255);
        assertEquals(0, shown.getPixel(200, 200));
    }

    @Test
    public void saveWritesAPngHoldingTheDrawingTheTextAndTheSpots() throws Exception {
        // All three tools run before the single save.
        brushStroke();
        TextStickerView sticker = typeColourAndSubmit("hi", 10);
        mosaicStroke();
        Bitmap png = save();

        float[] strokeAt = {20, 100};
        // mapPoints turns picture point (20, 100), on the brush stroke's row, into view
        // coordinates. The PNG pixel there must be the brush colour, so the picture is saved where
        // it is shown.
        edit.imageView.getImageMatrix().mapPoints(strokeAt);
        assertEquals(AppState.colorPalette[3], png.getPixel((int) strokeAt[0], (int) strokeAt[1]));
        // The mosaic spot must show at (30, 30) in the saved picture as well.
        assertEquals(0xFF3F51B5, png.getPixel(30, 30));
        int textPixels = 0;
        // Within the sticker's bounds in frame coordinates, more than 20 exact pixels must match
        // the colour at map x 10.
        for (int x = sticker.getLeft(); x < sticker.getRight(); x++) {
            for (int y = sticker.getTop(); y < sticker.getBottom(); y++) {
                textPixels += png.getPixel(x, y) == edit.colorMapBitmap.getPixel(10, 0) ? 1 : 0;
            }
        }
        assertTrue(textPixels > 20);
    }
}

