/*
 * Click handler that applies a chosen effect to the shared AppState blur source and shows the
 * result on the Set_Background activity's background sticker. Each recognised view id picks a
 * filter: one group builds a new r and passes it with a drawable id to c.a.a.a.a_2.p, the other
 * builds an instance of its own class. Either way the filter is handed to the activity's
 * filterImage through b, filterImage.a is run on AppState.blurSource, and its result is kept in
 * filteredBitmap. AppState.cropBitmap holds that result only while the sticker is updated and is
 * then set back to AppState.editedBitmap, so only the sticker and filteredBitmap keep the effect.
 */
package app.editor.listeners;

import android.graphics.Bitmap;
import android.view.View;

import f.a.a.a.a.a0;
import f.a.a.a.a.c0;
import f.a.a.a.a.c_2;
import f.a.a.a.a.d_2;
import f.a.a.a.a.e_2;
import f.a.a.a.a.g_2;
import f.a.a.a.a.n;
import f.a.a.a.a.r;
import f.a.a.a.a.t;
import f.a.a.a.a.u;
import f.a.a.a.a.z;

import app.gallery.AppState;
import queen.mahakal.photoeditor.R;
import queen.mahakal.photoeditor.activity.Set_Background;

/**
 * Holds no state besides the activity; what it changes lands in that activity's fields or in
 * AppState statics, so several instances bound to the same activity act the same way.
 */
public class BackgroundEffectListener implements View.OnClickListener {
    /**
     * Activity whose effectFilter, filterImage, filteredBitmap and backgroundSticker are read or
     * overwritten on clicks; it must be non-null, as every matched case dereferences it.
     */
    public final Set_Background background;
    public BackgroundEffectListener(Set_Background background){
        this.background = background;
    }
    /**
     * Dispatches on v.getId(); an id with no matching case falls through the switch and changes
     * nothing.
     */
    @Override
    public void onClick(View v) {
        // Each effect is applied to the blur source and shown on the background sticker
        switch (v.getId()) {
            // The no-effect case skips filterImage entirely and shows AppState.editedBitmap rather
            // than the blur source, so effectFilter, filteredBitmap and AppState.cropBitmap keep
            // whatever earlier clicks left in them.
            case R.id.no_effect:
                background.backgroundSticker.setBitmap(AppState.editedBitmap);
                break;
            case R.id.streched:
                // A fresh r is built on every click of a drawable-based effect, so the r from an
                // earlier click is not reused; the previous effectFilter is simply replaced.
                background.effectFilter = new r();
                // a_2.p receives the activity, the effect drawable and the new r before
                // filterImage gets that r, so whatever p does with the filter has happened by the
                // time b is called.
                c.a.a.a.a_2.p(background, R.drawable.effect_1,background.effectFilter);
                // filterImage.b is handed the filter first and filterImage.a is called only
                // afterwards; swapping the two would run a before the new filter has been passed
                // in.
                background.filterImage.b(background.effectFilter);
                // Each filtered case reads AppState.blurSource, not editedBitmap or the sticker's
                // current bitmap, and the result stays in filteredBitmap after the click.
                background.filteredBitmap = background.filterImage.a(AppState.blurSource);
                // cropBitmap is pointed at the result only so the next line can read it from
                // there; the sticker receives the same Bitmap object that filteredBitmap holds.
                AppState.cropBitmap = background.filteredBitmap;
                // This must run before the reset below; moved after it, the sticker would show
                // editedBitmap instead of the effect.
                background.backgroundSticker.setBitmap(AppState.cropBitmap);
                // Puts AppState.cropBitmap back to editedBitmap, so code reading it after any
                // filtered click sees the edited image rather than the effect result.
                AppState.cropBitmap = AppState.editedBitmap;
                break;
            // Same six steps as the stretched case with only the drawable changed, here effect_3;
            // the same holds for every drawable case down to yellow_and_green.
            case R.id.gaussian_blur:
                background.effectFilter = new r();
                c.a.a.a.a_2.p(background, R.drawable.effect_3,background.effectFilter);
                background.filterImage.b(background.effectFilter);
                background.filteredBitmap = background.filterImage.a(AppState.blurSource);
                AppState.cropBitmap = background.filteredBitmap;
                background.backgroundSticker.setBitmap(AppState.cropBitmap);
                AppState.cropBitmap = AppState.editedBitmap;
                break;
            // Example: tapping pixellete after gaussian_blur discards the effect_3 filter, builds
            // a new r with effect_4, and filters AppState.blurSource again rather than the bitmap
            // the sticker was showing.
            case R.id.pixellete:
                background.effectFilter = new r();
                c.a.a.a.a_2.p(background, R.drawable.effect_4,background.effectFilter);
                background.filterImage.b(background.effectFilter);
                background.filteredBitmap = background.filterImage.a(AppState.blurSource);
                AppState.cropBitmap = background.filteredBitmap;
                background.backgroundSticker.setBitmap(AppState.cropBitmap);
                AppState.cropBitmap = AppState.editedBitmap;
                break;
            // Drawable cases differ only in view id and drawable, so adding an effect of this kind
            // means adding a case with the same six statements and a new drawable id.
            case R.id.telt_view:
                background.effectFilter = new r();
                c.a.a.a.a_2.p(background, R.drawable.effect_5,background.effectFilter);
                background.filterImage.b(background.effectFilter);
                background.filteredBitmap = background.filterImage.a(AppState.blurSource);
                AppState.cropBitmap = background.filteredBitmap;
                background.backgroundSticker.setBitmap(AppState.cropBitmap);
                AppState.cropBitmap = AppState.editedBitmap;
                break;
            case R.id.twin_peaks:
                background.effectFilter = new r();
                c.a.a.a.a_2.p(background, R.drawable.effect_6,background.effectFilter);
                background.filterImage.b(background.effectFilter);
                background.filteredBitmap = background.filterImage.a(AppState.blurSource);
                AppState.cropBitmap = background.filteredBitmap;
                background.backgroundSticker.setBitmap(AppState.cropBitmap);
                AppState.cropBitmap = AppState.editedBitmap;
                break;
            case R.id.green_mosaic:
                background.effectFilter = new r();
                c.a.a.a.a_2.p(background, R.drawable.effect_7,background.effectFilter);
                background.filterImage.b(background.effectFilter);
                background.filteredBitmap = background.filterImage.a(AppState.blurSource);
                AppState.cropBitmap = background.filteredBitmap;
                background.backgroundSticker.setBitmap(AppState.cropBitmap);
                AppState.cropBitmap = AppState.editedBitmap;
                break;
            case R.id.vignette:
                background.effectFilter = new r();
                c.a.a.a.a_2.p(background, R.drawable.effect_8,background.effectFilter);
                background.filterImage.b(background.effectFilter);
                background.filteredBitmap = background.filterImage.a(AppState.blurSource);
                AppState.cropBitmap = background.filteredBitmap;
                background.backgroundSticker.setBitmap(AppState.cropBitmap);
                AppState.cropBitmap = AppState.editedBitmap;
                break;
            case R.id.temple:
                background.effectFilter = new r();
                c.a.a.a.a_2.p(background, R.drawable.effect_9,background.effectFilter);
                background.filterImage.b(background.effectFilter);
                background.filteredBitmap = background.filterImage.a(AppState.blurSource);
                AppState.cropBitmap = background.filteredBitmap;
                background.backgroundSticker.setBitmap(AppState.cropBitmap);
                AppState.cropBitmap = AppState.editedBitmap;
                break;
            case R.id.tequila_sunrise:
                background.effectFilter = new r();
                c.a.a.a.a_2.p(background, R.drawable.effect_10,background.effectFilter);
                background.filterImage.b(background.effectFilter);
                background.filteredBitmap = background.filterImage.a(AppState.blurSource);
                AppState.cropBitmap = background.filteredBitmap;
                background.backgroundSticker.setBitmap(AppState.cropBitmap);
                AppState.cropBitmap = AppState.editedBitmap;
                break;
            // The drawables used by these cases are effect_1, effect_3 to effect_10, effect_12,
            // effect_16, effect_21, effect_26, effect_29 and effect_31, each appearing in one case
            // only.
            case R.id.sunset_vignette:
                background.effectFilter = new r();
                c.a.a.a.a_2.p(background, R.drawable.effect_12,background.effectFilter);
                background.filterImage.b(background.effectFilter);
                background.filteredBitmap = background.filterImage.a(AppState.blurSource);
                AppState.cropBitmap = background.filteredBitmap;
                background.backgroundSticker.setBitmap(AppState.cropBitmap);
                AppState.cropBitmap = AppState.editedBitmap;
                break;
            case R.id.islands:
                background.effectFilter = new r();
                c.a.a.a.a_2.p(background, R.drawable.effect_16,background.effectFilter);
                background.filterImage.b(background.effectFilter);
                background.filteredBitmap = background.filterImage.a(AppState.blurSource);
                AppState.cropBitmap = background.filteredBitmap;
                background.backgroundSticker.setBitmap(AppState.cropBitmap);
                AppState.cropBitmap = AppState.editedBitmap;
                break;
            case R.id.indian_lily:
                background.effectFilter = new r();
                c.a.a.a.a_2.p(background, R.drawable.effect_21,background.effectFilter);
                background.filterImage.b(background.effectFilter);
                background.filteredBitmap = background.filterImage.a(AppState.blurSource);
                AppState.cropBitmap = background.filteredBitmap;
                background.backgroundSticker.setBitmap(AppState.cropBitmap);
                AppState.cropBitmap = AppState.editedBitmap;
                break;
            case R.id.highlander:
                background.effectFilter = new r();
                c.a.a.a.a_2.p(background, R.drawable.effect_26,background.effectFilter);
                background.filterImage.b(background.effectFilter);
                background.filteredBitmap = background.filterImage.a(AppState.blurSource);
                AppState.cropBitmap = background.filteredBitmap;
                background.backgroundSticker.setBitmap(AppState.cropBitmap);
                AppState.cropBitmap = AppState.editedBitmap;
                break;
            case R.id.character_arts:
                background.effectFilter = new r();
                c.a.a.a.a_2.p(background, R.drawable.effect_29,background.effectFilter);
                background.filterImage.b(background.effectFilter);
                background.filteredBitmap = background.filterImage.a(AppState.blurSource);
                AppState.cropBitmap = background.filteredBitmap;
                background.backgroundSticker.setBitmap(AppState.cropBitmap);
                AppState.cropBitmap = AppState.editedBitmap;
                break;
            case R.id.yellow_and_green:
                background.effectFilter = new r();
                c.a.a.a.a_2.p(background, R.drawable.effect_31,background.effectFilter);
                background.filterImage.b(background.effectFilter);
                background.filteredBitmap = background.filterImage.a(AppState.blurSource);
                AppState.cropBitmap = background.filteredBitmap;
                background.backgroundSticker.setBitmap(AppState.cropBitmap);
                AppState.cropBitmap = AppState.editedBitmap;
                break;
            // Class-based effect. effectFilter is not touched, so it still holds the last r set
            // by a drawable case.
            case R.id.invert_color:
                // A new n goes straight to filterImage.b without passing through a_2.p, then the
                // same filter, crop and reset steps as the drawable cases follow.
                background.filterImage.b(new n());
                background.filteredBitmap = background.filterImage.a(AppState.blurSource);
                AppState.cropBitmap = background.filteredBitmap;
                background.backgroundSticker.setBitmap(AppState.cropBitmap);
                AppState.cropBitmap = AppState.editedBitmap;
                break;
            case R.id.birdseye:
                // Example: tapping streched then birdseye leaves effectFilter as the r built with
                // effect_1 while the sticker shows the d_2 result computed from
                // AppState.blurSource.
                background.filterImage.b(new d_2());
                background.filteredBitmap = background.filterImage.a(AppState.blurSource);
                AppState.cropBitmap = background.filteredBitmap;
                background.backgroundSticker.setBitmap(AppState.cropBitmap);
                AppState.cropBitmap = AppState.editedBitmap;
                break;
            case R.id.emo_screen:
                background.filterImage.b(new c_2());
                background.filteredBitmap = background.filterImage.a(AppState.blurSource);
                AppState.cropBitmap = background.filteredBitmap;
                background.backgroundSticker.setBitmap(AppState.cropBitmap);
                AppState.cropBitmap = AppState.editedBitmap;
                break;
            case R.id.smile:
                background.filterImage.b(new g_2());
                background.filteredBitmap = background.filterImage.a(AppState.blurSource);
                AppState.cropBitmap = background.filteredBitmap;
                background.backgroundSticker.setBitmap(AppState.cropBitmap);
                AppState.cropBitmap = AppState.editedBitmap;
                break;
            case R.id.dizzy:
                // Each class-based case builds a new instance per click, so no filter object is
                // shared between clicks or between these cases.
                background.filterImage.b(new e_2());
                background.filteredBitmap = background.filterImage.a(AppState.blurSource);
                AppState.cropBitmap = background.filteredBitmap;
                background.backgroundSticker.setBitmap(AppState.cropBitmap);
                AppState.cropBitmap = AppState.editedBitmap;
                break;
            case R.id.night:
                background.filterImage.b(new z());
                background.filteredBitmap = background.filterImage.a(AppState.blurSource);
                AppState.cropBitmap = background.filteredBitmap;
                background.backgroundSticker.setBitmap(AppState.cropBitmap);
                AppState.cropBitmap = AppState.editedBitmap;
                break;
            case R.id.sahara:
                background.filterImage.b(new a0());
                background.filteredBitmap = background.filterImage.a(AppState.blurSource);
                AppState.cropBitmap = background.filteredBitmap;
                background.backgroundSticker.setBitmap(AppState.cropBitmap);
                AppState.cropBitmap = AppState.editedBitmap;
                break;
            case R.id.graynish:
                background.filterImage.b(new g_2());
                background.filteredBitmap = background.filterImage.a(AppState.blurSource);
                AppState.cropBitmap = background.filteredBitmap;
                background.backgroundSticker.setBitmap(AppState.cropBitmap);
                AppState.cropBitmap = AppState.editedBitmap;
                break;
            case R.id.foggy:
                background.filterImage.b(new t());
                background.filteredBitmap = background.filterImage.a(AppState.blurSource);
                AppState.cropBitmap = background.filteredBitmap;
                background.backgroundSticker.setBitmap(AppState.cropBitmap);
                AppState.cropBitmap = AppState.editedBitmap;
                break;
            case R.id.sketch:
                background.filterImage.b(new c0());
                background.filteredBitmap = background.filterImage.a(AppState.blurSource);
                AppState.cropBitmap = background.filteredBitmap;
                background.backgroundSticker.setBitmap(AppState.cropBitmap);
                AppState.cropBitmap = AppState.editedBitmap;
                break;
            case R.id.last:
                background.filterImage.b(new u());
                // Nothing here catches a failure from filterImage.a; if it throws, filteredBitmap,
                // cropBitmap and the sticker keep their previous values, because all three are
                // assigned only after a returns.
                background.filteredBitmap = background.filterImage.a(AppState.blurSource);
                AppState.cropBitmap = background.filteredBitmap;
                background.backgroundSticker.setBitmap(AppState.cropBitmap);
                AppState.cropBitmap = AppState.editedBitmap;
                break;
        }
    }
}
