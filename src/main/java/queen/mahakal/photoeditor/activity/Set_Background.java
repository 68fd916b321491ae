/*
 * Composes the cut-out in AppState.editedBitmap over a chosen background. The cut-out is the first
 * StickerView in stickerLayout; background images listed from assets/bg set the layout's own
 * background, and stickers returned by Sticker_Activity are added as further StickerViews, with
 * currentSticker tracking the one in edit mode. Done renders the whole layout into a bitmap,
 * stores it in AppState.blurSource and starts Edit_activity.
 */
package queen.mahakal.photoeditor.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import app.editor.listeners.BackgroundEffectListener;
import app.editor.listeners.SetBackgroundCallback;
import app.editor.listeners.StickerEditListener;
import app.editor.listeners.StickerListener;
import app.gallery.AppState;
import app.gallery.BackgroundAdapter;
import app.gallery.view.StickerView;
import c.c.b.a.a.e_2;
import f.a.a.a.a.r;
import queen.mahakal.photoeditor.R;

/**
 * Shows the cut-out (AppState.editedBitmap) as a sticker over a background picked from assets/bg,
 * with effects and more stickers; done brings the composed picture back to the editor.
 */
public class Set_Background extends Activity {
    /**
     * Each of these views gets its own BackgroundEffectListener built on this activity.
     */
    private static final int[] EFFECT_IDS = {R.id.no_effect, R.id.streched, R.id.gaussian_blur, R.id.pixellete,
            R.id.telt_view, R.id.twin_peaks, R.id.green_mosaic, R.id.vignette, R.id.temple, R.id.tequila_sunrise,
            R.id.sunset_vignette, R.id.islands, R.id.indian_lily, R.id.highlander, R.id.character_arts,
            R.id.yellow_and_green, R.id.invert_color, R.id.birdseye, R.id.emo_screen, R.id.smile, R.id.dizzy,
            R.id.night, R.id.sahara, R.id.graynish, R.id.foggy, R.id.sketch, R.id.last};
    /**
     * Checked in onActivityResult so only results from Sticker_Activity add a sticker.
     */
    private static final int REQUEST_STICKER = 3;

    public static int adState;
    public FrameLayout stickerLayout;
    public StickerView backgroundSticker;
    public StickerView currentSticker;
    public ArrayList<StickerView> stickerViews = new ArrayList<>();
    public r effectFilter;
    public f.a.a.a.a.a_2 filterImage;
    public Bitmap filteredBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_background);
        filterImage = new f.a.a.a.a.a_2(this);
        stickerLayout = (FrameLayout) findViewById(R.id.sticker_layout);
        backgroundSticker = new StickerView(this);
        // The cut-out is held in a full-size sticker so it can be moved over the background.
        backgroundSticker.setBitmap(AppState.editedBitmap);
        backgroundSticker.setOperationListener(new StickerListener(this));
        stickerLayout.addView(backgroundSticker, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        stickerViews.add(backgroundSticker);
        // The one sticker in edit mode; it is switched off before another is selected and before
        // rendering.
        currentSticker = backgroundSticker;
        for (int id : EFFECT_IDS) {
            findViewById(id).setOnClickListener(new BackgroundEffectListener(this));
        }
        final ArrayList<String> names = new ArrayList<>();
        try {
            // If listing fails, names stays empty and the grid shows no backgrounds.
            names.addAll(Arrays.asList(getAssets().list("bg")));
        } catch (IOException e) {
            e.printStackTrace();
        }
        GridView grid = (GridView) findViewById(R.id.bg_grid);
        grid.setAdapter(new BackgroundAdapter(this, names));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The background goes on the layout itself, so every sticker stays drawn above
                    // it.
                    stickerLayout.setBackground(Drawable.createFromStream(getAssets().open("bg/" + names.get(position)), null));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        findViewById(R.id.add_sticker).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(Set_Background.this, Sticker_Activity.class), REQUEST_STICKER);
            }
        });
        findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving edit mode first keeps the sticker's edit state out of the rendered
                // picture.
                currentSticker.setInEdit(false);
                // The output takes the layout's on-screen size, not the cut-out's.
                Bitmap composed = Bitmap.createBitmap(stickerLayout.getWidth(), stickerLayout.getHeight(), Bitmap.Config.ARGB_8888);
                // Drawing the layout renders its background and then each sticker, in the order
                // they were added.
                stickerLayout.draw(new Canvas(composed));
                // Edit_activity is started afresh with the composed picture; this screen is not
                // finished.
                AppState.blurSource = composed;
                startActivity(new Intent(Set_Background.this, Edit_activity.class));
            }
        });
        c.c.b.a.a.w.a_2.a(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", new e_2(new e_2.a_2()), new SetBackgroundCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled results and results of any other request.
        if (requestCode != REQUEST_STICKER || resultCode != RESULT_OK) {
            return;
        }
        StickerView sticker = new StickerView(this);
        try {
            // AppState.tempPath is read as an asset path; if opening fails, the stack trace is
            // printed and the sticker is still added.
            sticker.setBitmap(BitmapFactory.decodeStream(getAssets().open(AppState.tempPath)));
        } catch (IOException e) {
            e.printStackTrace();
        }
        sticker.setOperationListener(new StickerEditListener(this, sticker));
        stickerLayout.addView(sticker, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        stickerViews.add(sticker);
        // Only the new sticker is left in edit mode.
        currentSticker.setInEdit(false);
        currentSticker = sticker;
        sticker.setInEdit(true);
    }
}
