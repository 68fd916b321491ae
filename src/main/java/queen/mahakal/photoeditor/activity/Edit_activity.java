/*
 * Runs the photo-editing screen around a working picture in AppState.blurSource, which crop and
 * rotate replace; brush and adjust run in other screens whose results return through
 * onActivityResult by request code. Stickers and text are added as views in mainFrame, and mosaic
 * touches on bokehDrawView go to onTouch, which draws points and records stroke sizes. Saving
 * flattens mainFrame through its drawing cache into AppState.overlayBitmap for SaveImageTask,
 * which writes a PNG, registers it with the media store and opens MyImages. Listeners are wired in
 * onCreate, and state is shared through AppState and the static textPopup and brushStep.
 */
package queen.mahakal.photoeditor.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import c.c.b.a.a.e_2;
import c.c.b.a.a.w.a_2;
import c.c.b.b.w.v;

import com.naver.android.helloyako.imagecrop.view.ImageCropView;

import f.a.a.a.a.r;

import app.gallery.AppState;
import app.editor.listeners.BlurSeekListener;
import app.editor.listeners.EditAdLoadCallback;
import app.editor.listeners.EditViewListener;
import app.gallery.listeners.FilterThumbListener;
import app.gallery.text.TapListener;
import app.gallery.text.TextStickerView;
import app.gallery.emoji.popup.EmojiPopup;
import app.gallery.emoji.popup.EmojiconGrid;
import app.gallery.emoji.popup.KeyboardHeightListener;
import app.gallery.emoji.model.Emojicon;
import app.gallery.view.StickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import queen.mahakal.photoeditor.R;
import queen.mahakal.photoeditor.example.other.EmojiconEditText;
import queen.mahakal.photoeditor.view.BokehDrawView;

/**
 * The activity plays two listener roles. It is the TapListener handed to each new TextStickerView,
 * so a tap reported by a text sticker reopens the text popup for that sticker. It is also the
 * touch listener that the mosaic button sets on bokehDrawView, so mosaic drawing arrives in
 * onTouch.
 */
@SuppressLint("WrongConstant")
public class Edit_activity extends Activity implements TapListener, View.OnTouchListener {

    /**
     * Counts move events down through a three-step drawing cycle in onTouch. Because it is static,
     * its place in the cycle carries over from one stroke to the next, and from one instance of
     * this screen to the next.
     */
    public static int brushStep;
    /**
     * Static so that onDestroy can find and dismiss it. Each call to showTextPopup replaces it
     * with a new window.
     */
    public static PopupWindow textPopup;
    public f.a.a.a.a.a_2 filterImage;
    /**
     * The sticker most recently added in onActivityResult. It is taken out of edit mode when
     * another sticker arrives, when a touch reaches mainFrame itself, and before the screen is
     * flattened for saving.
     */
    public StickerView currentSticker;
    /**
     * Decoded from the colour-map drawable in onCreate. The text popup samples its pixels while
     * the user drags, to pick a text colour.
     */
    public Bitmap colorMapBitmap;
    public ImageCropView cropView;
    /**
     * Starts out as this activity, but onCreate replaces it with the application context. That
     * application context is what later goes to each new TextStickerView.
     */
    public Context appContext = this;
    /**
     * Non-null only while an existing text sticker is being edited. onTapListener sets it and the
     * text button clears it. showTextPopup and the submit handler check it to decide between
     * editing in place and creating a new sticker.
     */
    public TextStickerView currentText = null;
    /**
     * The text sticker the popup works on: either the one tapped through onTapListener or the one
     * most recently created by submit.
     */
    public TextStickerView textSticker;
    public Typeface textTypeface;
    public ImageView ratio34Button;
    public ImageView backButton;
    public ImageView textButton;
    public ImageView brushButton;
    public ImageView blurButton;
    public ImageView swatch3;
    public ImageView swatch4;
    public ImageView swatch6;
    public ImageView swatch7;
    public ImageView swatch8;
    public ImageView swatch9;
    public ImageView swatch10;
    public ImageView swatch11;
    public ImageView swatch12;
    public ImageView swatch13;
    public ImageView swatch14;
    public ImageView swatch15;
    public ImageView swatch16;
    public ImageView swatch5;
    public ImageView swatch2;
    public ImageView ratio11Button;
    public ImageView saveButton;
    public ImageView ratio43Button;
    public ImageView ratio169Button;
    public ImageView ratio916Button;
    public ImageView swatch1;
    public ImageView stickerButton;
    public ImageView mosaicButton;
    /**
     * Holds every sticker view added from the sticker screen, in the order they were added.
     */
    public ArrayList<View> stickerViews;
    public SeekBar blurSeekBar;
    /**
     * The frame most recently created by submit to hold a new text sticker. Each new text gets its
     * own layer inside mainFrame.
     */
    public FrameLayout textLayer;
    /**
     * Read from the app_name string. It names the folder under external storage where
     * SaveImageTask writes, and it appears in that task's toast.
     */
    public String appName;
    public ImageView filterButton;
    public LinearLayout mainFilter;
    public HorizontalScrollView filterScroll;
    public HorizontalScrollView cropScroll;
    public LinearLayout cropLayout;
    public ImageView adjustButton;
    public ImageView cropButton;
    /**
     * Display size in pixels, read from the default display in onCreate.
     */
    public int screenWidth;
    public int screenHeight;
    public ImageView imageView;
    public ImageView thumbView;
    public HorizontalScrollView mosaicScroll;
    public Bitmap bitmap;
    /**
     * Passed to bokehDrawView.drawPoint for every mosaic point. onCreate sets it to 80.
     */
    public int brushSize;
    /**
     * Index of the chosen colour swatch, from 0 for swatch1 to 15 for swatch16. It is handed to
     * bokehDrawView.drawPoint as the colour argument.
     */
    public int selectedColor;
    /**
     * Points drawn in the mosaic stroke in progress. onTouch adds one on the down event and one on
     * each drawing move, then stores the total and resets it on the up event.
     */
    public int strokeCount;
    /**
     * Set to this activity in onCreate and given to each new TextStickerView, so taps on text
     * stickers arrive at onTapListener.
     */
    public TapListener tapListener;
    public ImageView rotateLeftButton;
    public ImageView rotateRightButton;
    public ImageView rotateButton;
    public FrameLayout mainFrame;
    public ImageView cutOutButton;
    /**
     * Copied from mainFrame's layout params in onCreate and used as the size of each new text
     * layer.
     */
    public int frameHeight;
    public int frameWidth;
    public r effectFilter;
    public ImageView closeButton;
    public ProgressDialog progressDialog;
    /**
     * The mosaic drawing surface. Most tools hide it; only the mosaic button shows it and routes
     * its touches to onTouch.
     */
    public BokehDrawView bokehDrawView;
    public ImageView adjustNextButton;
    /**
     * Last recorded mosaic touch position in view coordinates. The next drawing move places its
     * point here.
     */
    public float lastY;
    public a_2 interstitialAd;
    public float lastX;
    /**
     * One entry per finished mosaic stroke, holding that stroke's point count. onTouch appends an
     * entry on each up event.
     */
    public List strokeSizes;
    /**
     * The row of colorMapBitmap that the text colour is sampled from. As an int field it starts at
     * 0.
     */
    public int sampleY;
    /**
     * Colour channels last sampled from colorMapBitmap during a drag in the text popup. They are
     * kept separately and recombined with Color.rgb.
     */
    public int greenValue;
    public int blueValue;
    public int redValue;

    /**
     * Writes AppState.overlayBitmap to external storage on a background thread, then opens
     * MyImages and closes this screen. The progress dialog is opened in onPreExecute and closed in
     * onPostExecute on the UI thread, or in onCancelled when the write fails.
     */
    public class SaveImageTask extends AsyncTask<Void, Void, Void> {

        /**
         * Runs off the UI thread. The only UI work here, the success toast, is posted through
         * runOnUiThread; the dialog and the navigation stay in the callbacks that run on the UI
         * thread.
         */
        @Override
        protected Void doInBackground(final Void... voids) {
            // The folder is named after the app and sits at the root of external storage. If it
            // cannot be made, opening the stream below throws, and the save ends through
            // onCancelled.
            final File file = new File(Environment.getExternalStorageDirectory().toString() + "/" + appName);
            file.mkdirs();
            // File numbers are drawn from 0 to 9999. A number already taken moves on to the next
            // free one, so an earlier image of the same name is never replaced.
            int n = new Random().nextInt(10000);
            // For example, if the draw gives 42 and both Image-42.png and Image-43.png exist, the
            // loop stops at 44 and the file is Image-44.png. Numbers can run past 9999 this way.
            while (new File(file, "Image-" + n + ".png").exists()) {
                n++;
            }
            // The name is fixed here and reused by the toast, so the message names the file
            // actually written.
            final String fileName = "Image-" + n + ".png";
            final File imageFile = new File(file, fileName);
            if (imageFile.exists()) {
                imageFile.delete();
            }
            // Any exception ends the save through onCancelled, which says so and stays on the
            // screen, so the edit is not lost.
            try {
                // Opening the stream creates the file. A failure here, during compress, or in the
                // media store insert below all end in the same catch.
                final FileOutputStream fileOutputStream = new FileOutputStream(imageFile);
                // PNG is lossless, so the quality value 100 has no effect. What gets written is
                // the flattened image that the adjust-next button left in AppState.overlayBitmap.
                AppState.overlayBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                // Toasts may only be shown from the UI thread
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), fileName + " is stored in " + appName + " Folder", Toast.LENGTH_LONG).show();
                    }
                });
                // The stream is flushed and closed before the media store entry is made, so the
                // file is complete when it is registered.
                fileOutputStream.flush();
                fileOutputStream.close();
                final ContentValues contentValues = new ContentValues();
                // The _data column carries the file's absolute path and mime_type carries its
                // format. Together they let the new PNG be indexed in the external images
                // collection.
                contentValues.put("_data", imageFile.getAbsolutePath());
                contentValues.put("mime_type", "image/png");
                // The insert runs on this background thread, and the uri it returns is discarded.
                getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            } catch (Exception ignored) {
                // cancel(false) only flags the task. Once doInBackground returns, AsyncTask calls
                // onCancelled on the UI thread instead of onPostExecute.
                cancel(false);
            }
            return null;
        }

        @Override
        protected void onCancelled() {
            // Both this method and onPostExecute run on the UI thread, so they show toasts and
            // touch the dialog directly. This one dismisses the dialog without the isShowing check
            // that onPostExecute uses.
            progressDialog.dismiss();
            Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_LONG).show();
        }

        @Override
        protected void onPostExecute(final Void aVoid) {
            super.onPostExecute(aVoid);
            // The guard keeps dismiss from acting on a dialog that is no longer on screen.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Runs in three steps: start MyImages, call d on interstitialAd when that field is
            // set, then finish. Once a save succeeds, this screen therefore leaves the back stack.
            startActivity(new Intent(Edit_activity.this, MyImages.class));
            if (interstitialAd != null) {
                // Reached only when interstitialAd is non-null; when it is null, a debug line is
                // logged instead.
                interstitialAd.d(Edit_activity.this);
            } else {
                Log.d("TAG", "The interstitial ad wasn't ready yet.");
            }
            // After finish, going back from MyImages does not return to this editor.
            finish();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The message is set before show, so the dialog opens with it. Each save reuses the
            // same ProgressDialog created in onCreate.
            progressDialog.setMessage("Saving...");
            progressDialog.show();
        }
    }

    /**
     * Builds and shows the bottom text-entry popup. When currentText is set, it edits that sticker
     * live. Otherwise, on submit, it creates a new TextStickerView in a fresh layer of mainFrame,
     * using the text gathered in AppState.outputPath. Each call inflates new views and binds new
     * listeners to them, including the emoji panel, the colour-map drag and the three buttons.
     */
    public void showTextPopup() {
        final LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with this activity's inflater, so the popup's content view has this activity as
        // its context. onDestroy compares against that context.
        final View view = layoutInflater.inflate(R.layout.popup_addtext, null);
        // The popup's own EmojiconEditText. Emoji taps, keystrokes and colour-map drags all write
        // into this one field.
        final EmojiconEditText emojicon_edt = (EmojiconEditText) view.findViewById(R.id.emojicon_edit_text);
        // root_view belongs to the activity's layout, not to the popup. The emoji popup is built
        // on it.
        final View rootView = findViewById(R.id.root_view);
        final ImageView emoji_btn = (ImageView) view.findViewById(R.id.emoji_btn);
        final ImageView submit_btn = (ImageView) view.findViewById(R.id.submit_btn);
        final ImageView color_btn = (ImageView) view.findViewById(R.id.color_btn);
        // 125 is a raw pixel height, not scaled by density. Passing true for focusable lets the
        // edit field take keyboard input.
        textPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, 125, true);
        // The popup is resized rather than covered when the
        // keyboard opens.
        textPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // When editing an existing sticker, the field starts out with that sticker's current text
        // and colour.
        if (currentText != null) {
            // The field is pre-filled from the sticker's current text string.
            emojicon_edt.setText(textSticker.getTextString().toString());
            // The colour comes from the static TextStickerView.textView, not from textSticker
            // itself.
            emojicon_edt.setTextColor(TextStickerView.textView.getCurrentTextColor());
        }
        // An empty background is set so that setOutsideTouchable can let a touch outside the
        // window dismiss it.
        textPopup.setBackgroundDrawable(new BitmapDrawable());
        textPopup.setContentView(view);
        textPopup.setOutsideTouchable(true);
        textPopup.setFocusable(true);
        textPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        final EmojiPopup emojiPopup = new EmojiPopup(rootView, this);
        emojicon_edt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(final View view, final boolean hasFocus) {
                // When the field gains focus, the soft keyboard is forced open.
                if (hasFocus) {
                    final InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                    inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                } else {
                    final InputMethodManager inputMethodManager2 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager2.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                    inputMethodManager2.showSoftInput(view, 3);
                }
            }
        });
        emojiPopup.rootView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardHeightListener(emojiPopup));
        // Only onTextChanged does any work; the other two callbacks are empty.
        emojicon_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(final Editable editable) {
            }

            @Override
            public void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
            }

            @Override
            public void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
                // Every keystroke copies the whole field into AppState.outputPath, which is what
                // submit reads for a new sticker. For example, typing Hi leaves outputPath as Hi.
                // Clearing the field leaves an empty string, not null.
                AppState.outputPath = emojicon_edt.getText().toString();
                // When editing, the sticker follows every keystroke with the current typeface and
                // the field's colour. Submit then has nothing left to apply.
                if (currentText != null) {
                    textSticker.setTextContent(emojicon_edt.getText().toString(), "Add Text");
                    textSticker.setTypeface(textTypeface);
                    TextStickerView.textView.setTextColor(emojicon_edt.getCurrentTextColor());
                }
            }
        });
        // The colour-map drag handler sits on v.a. It returns true for every event, so the move
        // and up events of the same gesture keep arriving here.
        v.a.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View view, final MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;

                    case MotionEvent.ACTION_UP:
                        // v.a is redrawn once the drag ends.
                        v.a.invalidate();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        // Pick the text colour from the colour map at the touched x position,
                        // kept within the map's width since getPixel throws outside the bitmap
                        final int x = Math.max(0, Math.min((int) motionEvent.getX(), colorMapBitmap.getWidth() - 1));
                        // With a map 300 pixels wide, a touch at x 350 reads column 299 and a
                        // touch at x -5 reads column 0. Only the horizontal position picks the
                        // colour; the row is always sampleY.
                        if (sampleY < 0) {
                            sampleY = 1;
                        }
                        // A negative sampleY is moved to row 1 just above.
                        final int pixel = colorMapBitmap.getPixel(x, sampleY);
                        // Splitting the pixel into channels and recombining them with Color.rgb
                        // drops its alpha. A translucent map pixel therefore still gives an opaque
                        // text colour.
                        redValue = Color.red(pixel);
                        blueValue = Color.blue(pixel);
                        greenValue = Color.green(pixel);
                        // The text colour follows the finger live. The field is always updated;
                        // the shared text view of the stickers is updated only while editing.
                        emojicon_edt.setTextColor(Color.rgb(redValue, greenValue, blueValue));
                        if (currentText != null) {
                            TextStickerView.textView.setTextColor(Color.rgb(redValue, greenValue, blueValue));
                        }
                        break;
                }
                return true;
            }
        });

        emojiPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // When the emoji panel is dismissed, the font icon comes back, replacing the
                // keyboard icon that the emoji and colour buttons set.
                emoji_btn.setImageResource(R.drawable.font);
            }

        });
        emojiPopup.l = (new EmojiPopup.OnSoftKeyboardListener() {
        });
        emojiPopup.j = (new EmojiconGrid.OnEmojiconClickListener() {
            @Override
            public void onEmojiconClicked(final Emojicon emojicon) {
                if (emojicon_edt == null || emojicon == null) {
                    return;
                }
                // Inserts at the cursor and replaces any selection. The selection start can come
                // after the end when selecting backwards, so min and max put the range in order.
                // For example, start 5 and end 2 replace characters 2 to 5.
                final int selectionStart = emojicon_edt.getSelectionStart();
                final int selectionEnd = emojicon_edt.getSelectionEnd();
                // A negative start means the field has no cursor, so the emoji is added at the
                // end.
                if (selectionStart < 0) {
                    emojicon_edt.append(emojicon.unicode);
                    return;
                }
                final Editable text = emojicon_edt.getText();
                text.replace(Math.min(selectionStart, selectionEnd), Math.max(selectionStart, selectionEnd), emojicon.unicode, 0, emojicon.unicode.length());
            }
        });
        emojiPopup.k = (new EmojiconGrid.OnEmojiconBackspaceClickListener() {
        });
        emojiPopup.i = (new EmojiPopup.OnDismissListener() {
        });
        emoji_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                v.b_4.setVisibility(View.VISIBLE);
                // Works as a toggle: a tap while the emoji panel is showing closes it.
                if (emojiPopup.isShowing()) {
                    emojiPopup.dismiss();
                } else {
                    // If the keyboard is already up, the panel opens at once. Otherwise the field
                    // takes focus, pendingShow is set, and the keyboard is asked for.
                    if (emojiPopup.isKeyboardOpen) {
                        emojiPopup.showEmoji();
                    } else {
                        // setFocusableInTouchMode(true) lets the field take focus for typing. The
                        // colour button sets it to false instead.
                        emojicon_edt.setFocusableInTouchMode(true);
                        emojicon_edt.requestFocus();
                        if (emojiPopup.isKeyboardOpen) {
                            emojiPopup.showEmoji();
                        } else {
                            emojiPopup.pendingShow = true;
                        }
                        final InputMethodManager inputMethodManager = (InputMethodManager) Edit_activity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.showSoftInput(emojicon_edt, InputMethodManager.HIDE_IMPLICIT_ONLY);
                    }
                    // Once the panel has been opened or queued, the icon switches to the keyboard
                    // image.
                    emoji_btn.setImageResource(R.drawable.keyboard);
                }
            }
        });
        color_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Hides the keyboard through whichever view holds focus, if any, before switching
                // to the colour map.
                final Activity activity = Edit_activity.this;
                if (activity.getCurrentFocus() != null) {
                    ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.getCurrentFocus()
                            .getWindowToken(), 0);
                }
                // The colour button hides v.b_4 and shows v.a, the reverse of the emoji button,
                // which sets v.b_4 visible. It also stops the field from taking focus on touch.
                v.b_4.setVisibility(View.GONE);
                if (emojiPopup.isKeyboardOpen) {
                    emojiPopup.showEmoji();
                } else {
                    v.a.setVisibility(View.VISIBLE);
                    emojicon_edt.setFocusableInTouchMode(false);
                    emojicon_edt.requestFocus();
                    if (emojiPopup.isKeyboardOpen) {
                        emojiPopup.showEmoji();
                    } else {
                        emojiPopup.pendingShow = true;
                    }
                    final InputMethodManager inputMethodManager = (InputMethodManager) Edit_activity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.showSoftInput(emojicon_edt, InputMethodManager.HIDE_IMPLICIT_ONLY);
                }
                emoji_btn.setImageResource(R.drawable.keyboard);
            }
        });
        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Both popups close first. When currentText is set, nothing more happens, because
                // the live edits are already on the sticker.
                textPopup.dismiss();
                emojiPopup.dismiss();
                if (currentText == null) {
                    addTextLayer();
                    // A new sticker starts with placeholder text and gets the typed text only if
                    // outputPath is non-null. The text button sets outputPath to null, so
                    // submitting without typing leaves the placeholder.
                    textSticker = new TextStickerView(appContext, "DOUBLE TAP TO EDIT TEXT HERE...", tapListener);
                    // The last argument turns 28 density-independent units into pixels using xdpi.
                    // For example, an xdpi of 320 gives round(320 / 160 × 28) = 56 pixels.
                    textSticker.setIcons(R.drawable.dragtextzoom_change, R.drawable.dragtextdelete_change, R.drawable.border_textview, Math.round((getResources()
                            .getDisplayMetrics().xdpi / 160.0f) * 28));
                    // The sticker goes into the new layer, not directly into mainFrame.
                    textLayer.addView(textSticker);
                    // Typeface and colour are applied after the sticker joins the layer. The
                    // colour goes through the static TextStickerView.textView.
                    textSticker.setTypeface(textTypeface);
                    TextStickerView.textView.setTextColor(emojicon_edt.getCurrentTextColor());
                    if (AppState.outputPath != null) {
                        textSticker.setTextContent(AppState.outputPath, "ADD TEXT");
                    }
                }
            }

            // Creates the new layer and stores it in textLayer. This replaces the reference to any
            // earlier layer, but that earlier layer stays in mainFrame.
            private void addTextLayer() {
                // Each layer is created with the application context and sized from frameWidth and
                // frameHeight.
                Edit_activity.this.textLayer = new FrameLayout(getApplicationContext());
                Edit_activity.this.textLayer.setLayoutParams(new FrameLayout.LayoutParams(frameWidth, frameHeight));
                final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(frameWidth, frameHeight);
                // The layer sits centred in mainFrame. These params
                // replace the ones set two lines above.
                layoutParams.gravity = Gravity.CENTER;
                textLayer.setLayoutParams(layoutParams);
                // Added last, so this layer draws above the picture and above any stickers or text
                // layers already in mainFrame.
                mainFrame.addView(textLayer);
            }
        });

    }

    /**
     * Applies what another screen returned, chosen by request code: 147 from DrawActivity, 101
     * from Adjust_activity and 3 from Sticker_Activity. Any result other than RESULT_OK leaves the
     * screen as it is.
     */
    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode != android.app.Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 147) {
            // The drawn bitmap becomes the new working picture, so later crop, rotate and save
            // steps start from it.
            final Bitmap drawBitmap = AppState.drawBitmap;
            AppState.blurSource = drawBitmap;
            imageView.setImageBitmap(drawBitmap);
        } else if (requestCode == 101) {
            // Only redisplays AppState.blurSource, showing whatever the returning screen left
            // there.
            imageView.setImageBitmap(AppState.blurSource);
        } else if (resultCode == RESULT_OK && requestCode == 3) {
            final StickerView currentSticker = new StickerView(this);
            try {
                // AppState.tempPath is opened as a path inside the app's assets. A null or empty
                // path skips loading.
                if (AppState.tempPath != null && AppState.tempPath.length() > 0) {
                    final Drawable draw = Drawable.createFromStream(getAssets().open(AppState.tempPath), null);
                    Bitmap bitmap;
                    // A BitmapDrawable's bitmap is used as it is. Any other drawable is drawn onto
                    // a new ARGB_8888 bitmap of its intrinsic size, with its bounds set to fill
                    // that canvas.
                    if (draw instanceof BitmapDrawable) {
                        bitmap = ((BitmapDrawable) draw).getBitmap();
                    } else {
                        bitmap = Bitmap.createBitmap(draw.getIntrinsicWidth(), draw.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                        final Canvas canvas = new Canvas(bitmap);
                        draw.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                        draw.draw(canvas);
                    }
                    currentSticker.setBitmap(bitmap);
                }
            } catch (IOException ex) {
                // An asset that fails to open is only logged; the code after the try still runs.
                ex.printStackTrace();
            }

            // Each sticker gets its own EditViewListener, built from this activity and that
            // sticker.
            currentSticker.setOperationListener(new EditViewListener(this, currentSticker));
            mainFrame.addView(currentSticker, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            stickerViews.add(currentSticker);
            // Only one sticker is current at a time: the previous one leaves edit mode before the
            // new one takes its place.
            if (Edit_activity.this.currentSticker != null) {
                Edit_activity.this.currentSticker.setInEdit(false);
            }
            Edit_activity.this.currentSticker = currentSticker;
            // The new sticker also starts out of edit mode.
            currentSticker.setInEdit(false);
        }
    }

    /**
     * Replaces the default back action with a confirmation dialog. super is not called, so
     * pressing back does not close the screen by itself.
     */
    @Override
    public void onBackPressed() {
        // These flags are cleared as soon as the dialog opens, whichever button is chosen
        // afterwards.
        AppState.hasEdits = false;
        AppState.isLoaded = false;
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("Confirm");
        dialog.setMessage("Are you sure?");
        dialog.setPositiveButton("YES", new
        DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // finishAffinity closes this activity and every activity below it in the task that
                // shares its affinity, not just this screen.
                finishAffinity();
                dialog.dismiss();
            }
        });
        dialog.setNegativeButton("NO",
                new DialogInterface.OnClickListener() {
                    @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        dialog.create().show();
    }

    /**
     * Inflates the layout, finds each view and wires every toolbar, crop, rotate and swatch
     * listener. Listeners may use fields assigned further down, such as the ratio buttons or
     * imageView, because clicks can only arrive after onCreate returns. Any new field a listener
     * uses must be assigned somewhere in this method.
     */
    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_edit_activity);
        this.stickerViews = new ArrayList<View>();

        this.tapListener = this;
        this.appContext = getApplicationContext();
        // One ProgressDialog for the screen, reused by every SaveImageTask.
        this.progressDialog = new ProgressDialog(this);
        // mainFilter holds the filter thumbnails and filterScroll is the strip around it. The
        // filter button is the only control that shows them.
        this.mainFilter = (LinearLayout) findViewById(R.id.main_filter);
        this.filterScroll = (HorizontalScrollView) findViewById(R.id.filter_scroll);
        // mosaicScroll is the row found as R.id.scroll. The mosaic button shows it and most other
        // tools hide it.
        this.mosaicScroll = (HorizontalScrollView) findViewById(R.id.scroll);
        this.adjustNextButton = (ImageView) findViewById(R.id.adjust_Next);
        this.appName = this.getResources().getString(R.string.app_name);
        this.cropLayout = (LinearLayout) findViewById(R.id.crop_layout);
        this.bokehDrawView = (BokehDrawView) findViewById(R.id.view);
        (this.mainFrame = (FrameLayout) findViewById(R.id.mainframe)).setOnTouchListener(new View.OnTouchListener() {
            // Runs for touches that reach mainFrame itself rather than being taken by a child. It
            // deselects the current sticker and hides text handles. Returning false lets the
            // frame's own handling continue.
            public boolean onTouch(final View view, final MotionEvent motionEvent) {
                if (currentSticker != null) {
                    currentSticker.setInEdit(false);
                }
                TextStickerView.hideHandles();
                return false;
            }
        });
        (this.backButton = (ImageView) findViewById(R.id.adjust_Back)).setOnClickListener(new View.OnClickListener() {
            // Shows the same confirmation as onBackPressed, including clearing the AppState flags
            // before the choice is made. A change to one should be mirrored in the other.
            public void onClick(final View view) {
                AppState.hasEdits = false;
                AppState.isLoaded = false;
                AlertDialog.Builder dialog = new AlertDialog.Builder(Edit_activity.this);
                dialog.setTitle("Confirm");
                dialog.setMessage("Are you sure?");
                dialog.setPositiveButton("YES", new
                        DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                finishAffinity();
                                dialog.dismiss();
                            }
                        });
                dialog.setNegativeButton("NO",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                dialog.dismiss();
                            }
                        });

                dialog.create().show();

            }
        });
        // Decoded once here; the text popup reads its pixels on every drag.
        this.colorMapBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.nko_colormap);
        // These are the sizes declared in the layout params, read before layout has run. If the
        // layout declares match_parent or wrap_content, they are the negative constants for those,
        // not pixel sizes.
        this.frameHeight = this.mainFrame.getLayoutParams().height;
        this.frameWidth = this.mainFrame.getLayoutParams().width;
        this.adjustNextButton.setOnClickListener(new View.OnClickListener() {
            // Saves the screen. The cache is dropped and disabled first, then the sticker and text
            // handles are hidden, then the cache is rebuilt. The captured image therefore holds
            // the picture, stickers and text but not their edit handles.
            public void onClick(final View view) {
                AppState.hasEdits = false;
                mainFrame.destroyDrawingCache();
                mainFrame.setDrawingCacheEnabled(false);
                if (Edit_activity.this.currentSticker != null) {
                    Edit_activity.this.currentSticker.setInEdit(false);
                }
                TextStickerView.hideHandles();
                mainFrame.setDrawingCacheEnabled(true);
                mainFrame.buildDrawingCache();
                final Bitmap drawingCache = mainFrame.getDrawingCache();
                // overlayBitmap is taken from the cache bitmap before the cache is destroyed and
                // recycled, because SaveImageTask reads it later on its background thread.
                final Bitmap overlayBitmap = Bitmap.createBitmap(drawingCache, 0, 0, drawingCache.getWidth(), drawingCache.getHeight());
                mainFrame.destroyDrawingCache();
                mainFrame.setDrawingCacheEnabled(false);
                drawingCache.recycle();
                AppState.overlayBitmap = overlayBitmap;
                // Each click starts a new task. When that task succeeds, it opens MyImages and
                // finishes this screen.
                new SaveImageTask().execute();
            }
        });
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        this.screenHeight = displayMetrics.heightPixels;
        this.screenWidth = displayMetrics.widthPixels;
        // Mosaic drawing starts with no points, brush size 80 and the first swatch's colour index
        // 0.
        strokeCount = 0;
        brushSize = 80;
        selectedColor = 0;
        strokeSizes = new ArrayList();
        // The rotate buttons are found here and wired further down. Only the rotate tool makes
        // them visible.
        rotateLeftButton = (ImageView) findViewById(R.id.rotate_left);
        rotateRightButton = (ImageView) findViewById(R.id.rotate_right);
        this.cropScroll = (HorizontalScrollView) findViewById(R.id.crop_scroll);
        this.filterImage = new f.a.a.a.a.a_2(this);
        // Swatches follow layout ids iv11 to iv99 for swatches 1 to 9, then iv10, iv111 and iv12
        // to iv16 for swatches 10 to 16. swatch11 is R.id.iv111, not iv11, which is swatch1.
        this.swatch1 = (ImageView) findViewById(R.id.iv11);
        this.swatch2 = (ImageView) findViewById(R.id.iv22);
        this.swatch3 = (ImageView) findViewById(R.id.iv33);
        this.swatch4 = (ImageView) findViewById(R.id.iv44);
        this.swatch5 = (ImageView) findViewById(R.id.iv55);
        this.swatch6 = (ImageView) findViewById(R.id.iv66);
        this.swatch7 = (ImageView) findViewById(R.id.iv77);
        this.swatch8 = (ImageView) findViewById(R.id.iv88);
        this.swatch9 = (ImageView) findViewById(R.id.iv99);
        this.swatch10 = (ImageView) findViewById(R.id.iv10);
        this.swatch11 = (ImageView) findViewById(R.id.iv111);
        this.swatch12 = (ImageView) findViewById(R.id.iv12);
        this.swatch13 = (ImageView) findViewById(R.id.iv13);
        this.swatch14 = (ImageView) findViewById(R.id.iv14);
        this.swatch15 = (ImageView) findViewById(R.id.iv15);
        this.swatch16 = (ImageView) findViewById(R.id.iv16);
        // This save button confirms a crop. It is separate from adjustNextButton, which saves the
        // whole image.
        this.saveButton = (ImageView) findViewById(R.id.save);
        (this.closeButton = (ImageView) findViewById(R.id.close)).setOnClickListener(new View.OnClickListener() {
            // Leaves crop mode without keeping the crop. The crop controls are hidden, and
            // imageView goes back to showing AppState.blurSource unchanged.
            @SuppressLint({ "WrongConstant" })
            public void onClick(final View view) {
                imageView.setVisibility(View.VISIBLE);
                Edit_activity.this.cropView.setVisibility(View.GONE);
                Edit_activity.this.saveButton.setVisibility(View.GONE);
                Edit_activity.this.closeButton.setVisibility(View.GONE);
                Edit_activity.this.cropLayout.setVisibility(View.GONE);
                Edit_activity.this.cropScroll.setVisibility(View.GONE);
                imageView.setImageBitmap(AppState.blurSource);
            }
        });
        // Blur strength changes are handled entirely by BlurSeekListener, which is given this
        // activity.
        this.blurSeekBar = (SeekBar) this.findViewById(R.id.blur_radius);
        this.blurSeekBar.setOnSeekBarChangeListener(new BlurSeekListener(this));
        (this.ratio11Button = (ImageView) this.findViewById(R.id.ratio11btn)).setOnClickListener(new View.OnClickListener() {
            // Each ratio button lights its own icon and dims the other four. It calls cropView.l
            // with its ratio only if canCrop accepts it; otherwise it shows a short can_not_crop
            // toast and leaves cropView alone.
            @SuppressLint({ "WrongConstant" })
            public void onClick(final View view) {
                ratio11Button.setImageResource(R.drawable.one_presed);
                ratio34Button.setImageResource(R.drawable.two_unpresed);
                ratio43Button.setImageResource(R.drawable.three_unpresed);
                ratio169Button.setImageResource(R.drawable.four_unpresed);
                ratio916Button.setImageResource(R.drawable.five_unpresed);
                if (canCrop(1, 1)) {
                    Edit_activity.this.cropView.l(1, 1);
                    return;
                }
                Toast.makeText(getApplicationContext(), R.string.can_not_crop, Toast.LENGTH_SHORT).show();
            }
        });
        (this.ratio34Button = (ImageView) this.findViewById(R.id.ratio34btn)).setOnClickListener(new View.OnClickListener() {
            // The 3:4 button follows the same pattern, passing width 3 and height 4.
            public void onClick(final View view) {
                ratio11Button.setImageResource(R.drawable.one_unpresed);
                ratio34Button.setImageResource(R.drawable.two_presed);
                ratio43Button.setImageResource(R.drawable.three_unpresed);
                ratio169Button.setImageResource(R.drawable.four_unpresed);
                ratio916Button.setImageResource(R.drawable.five_unpresed);
                if (canCrop(3, 4)) {
                    Edit_activity.this.cropView.l(3, 4);
                    return;
                }
                Toast.makeText(getApplicationContext(), R.string.can_not_crop, Toast.LENGTH_SHORT).show();
            }
        });
        (this.ratio43Button = (ImageView) this.findViewById(R.id.ratio43btn)).setOnClickListener(new View.OnClickListener() {
            // The 4:3 button passes width 4 and height 3.
            public void onClick(final View view) {
                ratio11Button.setImageResource(R.drawable.one_unpresed);
                ratio34Button.setImageResource(R.drawable.two_unpresed);
                ratio43Button.setImageResource(R.drawable.three_presed);
                ratio169Button.setImageResource(R.drawable.four_unpresed);
                ratio916Button.setImageResource(R.drawable.five_unpresed);
                if (canCrop(4, 3)) {

                    Edit_activity.this.cropView.l(4, 3);
                    return;
                }
                Toast.makeText(getApplicationContext(), R.string.can_not_crop, Toast.LENGTH_SHORT).show();
            }
        });
        (this.ratio169Button = (ImageView) this.findViewById(R.id.ratio169btn)).setOnClickListener(new View.OnClickListener() {
            // The 16:9 and 9:16 buttons also hide bokehDrawView; the other three ratio buttons
            // leave it as it is.
            public void onClick(final View view) {
                bokehDrawView.setVisibility(View.GONE);
                ratio11Button.setImageResource(R.drawable.one_unpresed);
                ratio34Button.setImageResource(R.drawable.two_unpresed);
                ratio43Button.setImageResource(R.drawable.three_unpresed);
                ratio169Button.setImageResource(R.drawable.four_presed);
                ratio916Button.setImageResource(R.drawable.five_unpresed);
                if (canCrop(16, 9)) {
                    Edit_activity.this.cropView.l(16, 9);
                    return;
                }
                Toast.makeText(getApplicationContext(), R.string.can_not_crop, Toast.LENGTH_SHORT).show();
            }
        });
        (this.ratio916Button = (ImageView) this.findViewById(R.id.ratio916btn)).setOnClickListener(new View.OnClickListener() {
            // The 9:16 button passes width 9 and height 16, the reverse of the 16:9 button.
            public void onClick(final View view) {
                bokehDrawView.setVisibility(View.GONE);
                ratio11Button.setImageResource(R.drawable.one_unpresed);
                ratio34Button.setImageResource(R.drawable.two_unpresed);
                ratio43Button.setImageResource(R.drawable.three_unpresed);
                ratio169Button.setImageResource(R.drawable.four_unpresed);
                ratio916Button.setImageResource(R.drawable.five_presed);
                if (canCrop(9, 16)) {
                    Edit_activity.this.cropView.l(9, 16);
                    return;
                }
                Toast.makeText(getApplicationContext(), R.string.can_not_crop, Toast.LENGTH_SHORT).show();
            }
        });
        this.saveButton.setOnClickListener(new View.OnClickListener() {
            // Keeps the crop. The result of getCroppedImage becomes both AppState.maskBitmap and
            // AppState.blurSource, so later tools work on the cropped picture. Nothing happens
            // while cropView.T is true.
            public void onClick(final View view) {
                if (!cropView.T) {
                    imageView.setVisibility(View.VISIBLE);
                    final Bitmap maskBitmap = AppState.maskBitmap = cropView.getCroppedImage();
                    imageView.setImageBitmap(maskBitmap);
                    AppState.blurSource = AppState.maskBitmap;
                    cropView.setVisibility(View.GONE);
                    cropLayout.setVisibility(View.GONE);
                    cropScroll.setVisibility(View.GONE);
                    saveButton.setVisibility(View.GONE);
                    closeButton.setVisibility(View.GONE);
                }
            }
        });
        (this.imageView = (ImageView) this.findViewById(R.id.img)).setImageBitmap(AppState.blurSource);
        // imageView, set just above, shows the working picture from AppState.blurSource when the
        // screen opens. cropView gets a bitmap only when the crop tool is chosen.
        this.cropView = (ImageCropView) this.findViewById(R.id.image);
        (this.stickerButton = (ImageView) this.findViewById(R.id.sticker)).setOnClickListener(new View.OnClickListener() {
            // Every tool button follows the same pattern: light its own icon, dim the other nine,
            // show or hide panels, then act. The sticker tool opens Sticker_Activity with request
            // code 3, and the chosen sticker is added in onActivityResult.
            public void onClick(final View view) {
                bokehDrawView.setVisibility(View.GONE);
                stickerButton.setImageResource(R.drawable.stricker_presed);
                adjustButton.setImageResource(R.drawable.adjust_unpresed);
                filterButton.setImageResource(R.drawable.filter_unpresed);
                cropButton.setImageResource(R.drawable.crop_unpresedd);
                cutOutButton.setImageResource(R.drawable.cutout_unpresedd);
                rotateButton.setImageResource(R.drawable.rotate_unpresed);
                mosaicButton.setImageResource(R.drawable.mosaic_unpresed);
                textButton.setImageResource(R.drawable.text_unpresed);
                blurButton.setImageResource(R.drawable.blur_unpresed);
                brushButton.setImageResource(R.drawable.brush_unpresedd);
                startActivityForResult(new Intent(Edit_activity.this, Sticker_Activity.class), 3);
            }
        });
        (this.adjustButton = (ImageView) this.findViewById(R.id.adjust)).setOnClickListener(new View.OnClickListener() {
            // Hides the crop controls and opens Adjust_activity with request code 101. On return,
            // onActivityResult redisplays AppState.blurSource.
            public void onClick(final View view) {
                bokehDrawView.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                adjustButton.setImageResource(R.drawable.adjust_presed);
                filterButton.setImageResource(R.drawable.filter_unpresed);
                cropButton.setImageResource(R.drawable.crop_unpresedd);
                stickerButton.setImageResource(R.drawable.stricker_unpresed);
                cutOutButton.setImageResource(R.drawable.cutout_unpresedd);
                rotateButton.setImageResource(R.drawable.rotate_unpresed);
                mosaicButton.setImageResource(R.drawable.mosaic_unpresed);
                textButton.setImageResource(R.drawable.text_unpresed);
                blurButton.setImageResource(R.drawable.blur_unpresed);
                brushButton.setImageResource(R.drawable.brush_unpresedd);

                cropView.setVisibility(View.GONE);
                saveButton.setVisibility(View.GONE);
                closeButton.setVisibility(View.GONE);

                final Intent intent = new Intent(Edit_activity.this, Adjust_activity.class);
                startActivityForResult(intent, 101);
            }
        });
        (this.filterButton = (ImageView) this.findViewById(R.id.filter)).setOnClickListener(new View.OnClickListener() {
            // Shows the filter strip and rebuilds its thumbnails on every tap.
            public void onClick(final View view) {
                bokehDrawView.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                adjustButton.setImageResource(R.drawable.adjust_unpresed);
                stickerButton.setImageResource(R.drawable.stricker_unpresed);
                filterButton.setImageResource(R.drawable.filter_presed);
                cropButton.setImageResource(R.drawable.crop_unpresedd);
                cutOutButton.setImageResource(R.drawable.cutout_unpresedd);
                rotateButton.setImageResource(R.drawable.rotate_unpresed);
                mosaicButton.setImageResource(R.drawable.mosaic_unpresed);
                textButton.setImageResource(R.drawable.text_unpresed);
                blurButton.setImageResource(R.drawable.blur_unpresed);
                brushButton.setImageResource(R.drawable.brush_unpresedd);

                // Among the tool panels, only the filter strip is left visible.
                rotateLeftButton.setVisibility(View.GONE);
                rotateRightButton.setVisibility(View.GONE);
                mosaicScroll.setVisibility(View.GONE);
                saveButton.setVisibility(View.GONE);
                closeButton.setVisibility(View.GONE);
                cropView.setVisibility(View.GONE);
                mainFilter.setVisibility(View.VISIBLE);
                filterScroll.setVisibility(View.VISIBLE);
                cropLayout.setVisibility(View.GONE);
                cropScroll.setVisibility(View.GONE);
                // Entry 0 is the none_btn image and entries 1 to 47 are thumb_1 to thumb_47, 48 in
                // all. The loop bound below must match this length.
                final int[] thumbIds = {R.drawable.none_btn, R.drawable.thumb_1, R.drawable.thumb_2, R.drawable.thumb_3, R.drawable.thumb_4, R.drawable.thumb_5, R.drawable.thumb_6, R.drawable.thumb_7, R.drawable.thumb_8, R.drawable.thumb_9, R.drawable.thumb_10, R.drawable.thumb_11, R.drawable.thumb_12, R.drawable.thumb_13, R.drawable.thumb_14, R.drawable.thumb_15, R.drawable.thumb_16, R.drawable.thumb_17, R.drawable.thumb_18, R.drawable.thumb_19, R.drawable.thumb_20, R.drawable.thumb_21, R.drawable.thumb_22, R.drawable.thumb_23, R.drawable.thumb_24, R.drawable.thumb_25, R.drawable.thumb_26, R.drawable.thumb_27, R.drawable.thumb_28, R.drawable.thumb_29, R.drawable.thumb_30, R.drawable.thumb_31, R.drawable.thumb_32, R.drawable.thumb_33, R.drawable.thumb_34, R.drawable.thumb_35, R.drawable.thumb_36, R.drawable.thumb_37, R.drawable.thumb_38, R.drawable.thumb_39, R.drawable.thumb_40, R.drawable.thumb_41, R.drawable.thumb_42, R.drawable.thumb_43, R.drawable.thumb_44, R.drawable.thumb_45, R.drawable.thumb_46, R.drawable.thumb_47};
                // Emptied first, so repeated taps do not stack a second set of thumbnails.
                mainFilter.removeAllViews();
                for (int i = 0; i < 48; ++i) {
                    (Edit_activity.this.thumbView = new ImageView(Edit_activity.this)).setId(i);
                    // Each thumbnail gets its index as its view id, 0 for none_btn and i for
                    // thumb_i, plus its own FilterThumbListener built on this activity. thumbView
                    // ends up holding the last one.
                    Edit_activity.this.thumbView.setBackgroundResource(thumbIds[i]);
                    final LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Margins are in raw pixels: 15 on the left and 2 at the bottom.
                    linearLayoutParams.setMargins(15, 0, 0, 2);
                    Edit_activity.this.thumbView.setLayoutParams(linearLayoutParams);
                    mainFilter.addView(Edit_activity.this.thumbView);
                    Edit_activity.this.thumbView.setOnClickListener(new FilterThumbListener(Edit_activity.this));
                }

            }
        });
        (this.cropButton = (ImageView) this.findViewById(R.id.crop)).setOnClickListener(new View.OnClickListener() {
            // Switches to crop mode. imageView is hidden and cropView shows AppState.blurSource,
            // then cropView.l is called with 1, 1, the same arguments the 1:1 button passes.
            public void onClick(final View view) {
                bokehDrawView.setVisibility(View.GONE);
                adjustButton.setImageResource(R.drawable.adjust_unpresed);
                filterButton.setImageResource(R.drawable.filter_unpresed);
                cropButton.setImageResource(R.drawable.crop_presed);
                cutOutButton.setImageResource(R.drawable.cutout_unpresedd);
                rotateButton.setImageResource(R.drawable.rotate_unpresed);
                stickerButton.setImageResource(R.drawable.stricker_unpresed);
                mosaicButton.setImageResource(R.drawable.mosaic_unpresed);
                textButton.setImageResource(R.drawable.text_unpresed);
                blurButton.setImageResource(R.drawable.blur_unpresed);
                brushButton.setImageResource(R.drawable.brush_unpresedd);
                // The picture view is hidden while cropView takes its place.
                imageView.setVisibility(View.GONE);
                rotateLeftButton.setVisibility(View.GONE);
                rotateRightButton.setVisibility(View.GONE);
                saveButton.setVisibility(View.VISIBLE);
                closeButton.setVisibility(View.VISIBLE);
                cropView.setVisibility(View.VISIBLE);
                mainFilter.setVisibility(View.GONE);
                mosaicScroll.setVisibility(View.GONE);
                filterScroll.setVisibility(View.GONE);
                cropLayout.setVisibility(View.VISIBLE);
                cropScroll.setVisibility(View.VISIBLE);
                cropView.setImageBitmap(AppState.blurSource);
                cropView.l(1, 1);


            }
        });
        (this.cutOutButton = (ImageView) this.findViewById(R.id.cut_out)).setOnClickListener(new View.OnClickListener() {
            // Hides the save, close, rotate and mosaic controls, then opens Crop_Activity with
            // request code 100.
            public void onClick(final View view) {
                bokehDrawView.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                adjustButton.setImageResource(R.drawable.adjust_unpresed);
                filterButton.setImageResource(R.drawable.filter_unpresed);
                stickerButton.setImageResource(R.drawable.stricker_unpresed);
                cropButton.setImageResource(R.drawable.crop_unpresedd);
                cutOutButton.setImageResource(R.drawable.cutout_presed);
                rotateButton.setImageResource(R.drawable.rotate_unpresed);
                mosaicButton.setImageResource(R.drawable.mosaic_unpresed);
                textButton.setImageResource(R.drawable.text_unpresed);
                blurButton.setImageResource(R.drawable.blur_unpresed);
                brushButton.setImageResource(R.drawable.brush_unpresedd);
                saveButton.setVisibility(View.GONE);
                rotateLeftButton.setVisibility(View.GONE);
                rotateRightButton.setVisibility(View.GONE);
                closeButton.setVisibility(View.GONE);
                mosaicScroll.setVisibility(View.GONE);
                final Intent intent = new Intent(Edit_activity.this, Crop_Activity.class);
                startActivityForResult(intent, 100);
            }
        });
        rotateLeftButton.setOnClickListener(new View.OnClickListener() {
            // Replaces AppState.blurSource with a new bitmap rotated by the matrix. createBitmap
            // sizes the result to the rotated bounds, so a 400 by 300 picture becomes 300 by 400.
            public void onClick(final View view) {
                bokehDrawView.setVisibility(View.GONE);
                final int width = AppState.blurSource.getWidth();
                final int height = AppState.blurSource.getHeight();
                final Matrix matrix = new Matrix();
                // The angle is the view's own rotation less 90 degrees, a quarter counter-clockwise.
                // imageView's rotation is never changed here, so each click turns the bitmap a
                // further 90 degrees.
                matrix.postRotate(imageView.getRotation() - 90.0f);
                // With the filter flag true, the rotated pixels are smoothed.
                final Bitmap blurSource = Bitmap.createBitmap(AppState.blurSource, 0, 0, width, height, matrix, true);
                AppState.blurSource = blurSource;
                Edit_activity.this.imageView.setImageBitmap(blurSource);
            }
        });
        this.rotateRightButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                bokehDrawView.setVisibility(View.GONE);
                final int width = AppState.blurSource.getWidth();
                final int height = AppState.blurSource.getHeight();
                final Matrix matrix = new Matrix();
                // The same as the other rotate button, but with the angle raised by 90 degrees,
                // a quarter clockwise.
                matrix.postRotate(imageView.getRotation() + 90.0f);
                // The result replaces AppState.blurSource, just as with the left button.
                final Bitmap blurSource = Bitmap.createBitmap(AppState.blurSource, 0, 0, width, height, matrix, true);
                AppState.blurSource = blurSource;
                imageView.setImageBitmap(blurSource);
            }
        });
        (this.rotateButton = (ImageView) this.findViewById(R.id.rotate)).setOnClickListener(new View.OnClickListener() {
            // Only reveals the two rotate buttons and hides the other panels. The rotation itself
            // happens in the rotate buttons' listeners.
            public void onClick(final View view) {
                bokehDrawView.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                adjustButton.setImageResource(R.drawable.adjust_unpresed);
                filterButton.setImageResource(R.drawable.filter_unpresed);
                cropButton.setImageResource(R.drawable.crop_unpresedd);
                cutOutButton.setImageResource(R.drawable.cutout_unpresedd);
                rotateButton.setImageResource(R.drawable.rotate_presed);
                mosaicButton.setImageResource(R.drawable.mosaic_unpresed);
                stickerButton.setImageResource(R.drawable.stricker_unpresed);
                textButton.setImageResource(R.drawable.text_unpresed);
                blurButton.setImageResource(R.drawable.blur_unpresed);
                brushButton.setImageResource(R.drawable.brush_unpresedd);


                saveButton.setVisibility(View.GONE);
                closeButton.setVisibility(View.GONE);
                cropView.setVisibility(View.GONE);
                mainFilter.setVisibility(View.GONE);
                mosaicScroll.setVisibility(View.GONE);
                filterScroll.setVisibility(View.GONE);
                cropLayout.setVisibility(View.GONE);
                cropScroll.setVisibility(View.GONE);
                rotateLeftButton.setVisibility(View.VISIBLE);
                rotateRightButton.setVisibility(View.VISIBLE);
            }
        });
        // The mosaic surface starts hidden until the mosaic button is chosen.
        bokehDrawView.setVisibility(View.GONE);
        (this.mosaicButton = (ImageView) this.findViewById(R.id.mosaic)).setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                // Mosaic mode shows bokehDrawView and sends its touches to onTouch, where points
                // are drawn with brushSize and selectedColor.
                bokehDrawView.setVisibility(View.VISIBLE);
                bokehDrawView.setOnTouchListener(Edit_activity.this);
                imageView.setVisibility(View.VISIBLE);
                adjustButton.setImageResource(R.drawable.adjust_unpresed);
                filterButton.setImageResource(R.drawable.filter_unpresed);
                cropButton.setImageResource(R.drawable.crop_unpresedd);
                cutOutButton.setImageResource(R.drawable.cutout_unpresedd);
                rotateButton.setImageResource(R.drawable.rotate_unpresed);
                mosaicButton.setImageResource(R.drawable.mosaic_presed);
                textButton.setImageResource(R.drawable.text_unpresed);
                blurButton.setImageResource(R.drawable.blur_unpresed);
                stickerButton.setImageResource(R.drawable.stricker_unpresed);
                brushButton.setImageResource(R.drawable.brush_unpresedd);
                saveButton.setVisibility(View.GONE);
                rotateLeftButton.setVisibility(View.GONE);
                rotateRightButton.setVisibility(View.GONE);
                closeButton.setVisibility(View.GONE);
                mosaicScroll.setVisibility(View.VISIBLE);
                cropView.setVisibility(View.GONE);
                mainFilter.setVisibility(View.GONE);
                filterScroll.setVisibility(View.GONE);
                cropLayout.setVisibility(View.GONE);
                cropScroll.setVisibility(View.GONE);

            }
        });
        (this.textButton = (ImageView) this.findViewById(R.id.text)).setOnClickListener(new View.OnClickListener() {
            // Hides the crop, rotate and mosaic controls, then opens the text popup for a new
            // sticker.
            public void onClick(final View view) {
                bokehDrawView.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                adjustButton.setImageResource(R.drawable.adjust_unpresed);
                filterButton.setImageResource(R.drawable.filter_unpresed);
                cropButton.setImageResource(R.drawable.crop_unpresedd);
                cutOutButton.setImageResource(R.drawable.cutout_unpresedd);
                rotateButton.setImageResource(R.drawable.rotate_unpresed);
                mosaicButton.setImageResource(R.drawable.mosaic_unpresed);
                textButton.setImageResource(R.drawable.text_presed);
                blurButton.setImageResource(R.drawable.blur_unpresed);
                stickerButton.setImageResource(R.drawable.stricker_unpresed);
                brushButton.setImageResource(R.drawable.brush_unpresedd);
                cropView.setVisibility(View.GONE);
                saveButton.setVisibility(View.GONE);
                closeButton.setVisibility(View.GONE);
                rotateLeftButton.setVisibility(View.GONE);
                mosaicScroll.setVisibility(View.GONE);
                rotateRightButton.setVisibility(View.GONE);
                // The text tool opens the text popup directly, without switching any panel on, for a
                // new text with nothing kept from the last one.
                currentText = null;
                AppState.outputPath = null;
                showTextPopup();

            }
        });
        (this.brushButton = (ImageView) this.findViewById(R.id.brush)).setOnClickListener(new View.OnClickListener() {
            // Hides the blur seek bar and opens DrawActivity with request code 147. On return,
            // onActivityResult takes AppState.drawBitmap as the working picture.
            public void onClick(final View view) {
                bokehDrawView.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                adjustButton.setImageResource(R.drawable.adjust_unpresed);
                filterButton.setImageResource(R.drawable.filter_unpresed);
                stickerButton.setImageResource(R.drawable.stricker_unpresed);
                cropButton.setImageResource(R.drawable.crop_unpresedd);
                cutOutButton.setImageResource(R.drawable.cutout_unpresedd);
                rotateButton.setImageResource(R.drawable.rotate_unpresed);
                mosaicButton.setImageResource(R.drawable.mosaic_unpresed);
                textButton.setImageResource(R.drawable.text_unpresed);
                blurButton.setImageResource(R.drawable.blur_unpresed);
                brushButton.setImageResource(R.drawable.brush_presed);

                saveButton.setVisibility(View.GONE);
                closeButton.setVisibility(View.GONE);
                cropView.setVisibility(View.GONE);
                mainFilter.setVisibility(View.GONE);
                filterScroll.setVisibility(View.GONE);
                cropLayout.setVisibility(View.GONE);
                cropScroll.setVisibility(View.GONE);
                mosaicScroll.setVisibility(View.GONE);
                rotateLeftButton.setVisibility(View.GONE);
                rotateRightButton.setVisibility(View.GONE);
                blurSeekBar.setVisibility(View.GONE);
                final Activity activity = Edit_activity.this;
                final Intent intent = new Intent(Edit_activity.this.getApplicationContext(), DrawActivity.class);
                activity.startActivityForResult(intent, 147);
                // Called right after starting DrawActivity, with 0 and 0, so the switch happens
                // without an animation.
                Edit_activity.this.overridePendingTransition(0, 0);
            }
        });
        (this.blurButton = (ImageView) this.findViewById(R.id.blur)).setOnClickListener(new View.OnClickListener() {
            // The blur tool hides the other panels and shows the seek bar; BlurSeekListener does
            // the rest.
            public void onClick(final View view) {
                bokehDrawView.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                adjustButton.setImageResource(R.drawable.adjust_unpresed);
                filterButton.setImageResource(R.drawable.filter_unpresed);
                cropButton.setImageResource(R.drawable.crop_unpresedd);
                stickerButton.setImageResource(R.drawable.stricker_unpresed);
                cutOutButton.setImageResource(R.drawable.cutout_unpresedd);
                rotateButton.setImageResource(R.drawable.rotate_unpresed);
                mosaicButton.setImageResource(R.drawable.mosaic_unpresed);
                textButton.setImageResource(R.drawable.text_unpresed);
                blurButton.setImageResource(R.drawable.blur_presed);
                brushButton.setImageResource(R.drawable.brush_unpresedd);
                saveButton.setVisibility(View.GONE);
                closeButton.setVisibility(View.GONE);
                cropView.setVisibility(View.GONE);
                mainFilter.setVisibility(View.GONE);
                filterScroll.setVisibility(View.GONE);
                cropLayout.setVisibility(View.GONE);
                cropScroll.setVisibility(View.GONE);
                mosaicScroll.setVisibility(View.GONE);
                rotateLeftButton.setVisibility(View.GONE);
                rotateRightButton.setVisibility(View.GONE);
                blurSeekBar.setVisibility(View.VISIBLE);
            }
        });
        // Each swatch sets the round background on itself, sets the other fifteen's background
        // colour to android.R.color.transparent, and stores its index in selectedColor. swatchN
        // stores N minus 1; for example, swatch9 stores 8.
        this.swatch1.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                Edit_activity.this.swatch1.setBackgroundResource(R.drawable.round);
                Edit_activity.this.swatch2.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch3.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch4.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch5.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch6.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch7.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch8.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch9.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch10.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch11.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch12.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch13.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch14.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch15.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch16.setBackgroundColor(android.R.color.transparent);
                // Index 0 is also what onCreate starts with, so the first swatch's colour is in
                // use before any swatch is tapped.
                Edit_activity.this.selectedColor = 0;
            }
        });
        this.swatch2.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                Edit_activity.this.swatch2.setBackgroundResource(R.drawable.round);
                Edit_activity.this.swatch1.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch3.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch4.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch5.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch6.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch7.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch8.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch9.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch10.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch11.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch12.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch13.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch14.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch15.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch16.setBackgroundColor(android.R.color.transparent);
                // swatch2 stores 1, the index just after the starting value.
                Edit_activity.this.selectedColor = 1;
            }
        });
        this.swatch3.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                Edit_activity.this.swatch3.setBackgroundResource(R.drawable.round);
                Edit_activity.this.swatch2.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch1.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch4.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch5.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch6.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch7.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch8.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch9.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch10.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch11.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch12.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch13.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch14.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch15.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch16.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.selectedColor = 2;
            }
        });
        this.swatch4.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                Edit_activity.this.swatch4.setBackgroundResource(R.drawable.round);
                Edit_activity.this.swatch2.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch3.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch1.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch5.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch6.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch7.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch8.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch9.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch10.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch11.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch12.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch13.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch14.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch15.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch16.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.selectedColor = 3;
            }
        });
        this.swatch5.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                Edit_activity.this.swatch5.setBackgroundResource(R.drawable.round);
                Edit_activity.this.swatch2.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch3.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch4.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch1.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch6.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch7.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch8.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch9.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch10.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch11.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch12.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch13.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch14.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch15.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch16.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.selectedColor = 4;
            }
        });
        this.swatch6.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                Edit_activity.this.swatch6.setBackgroundResource(R.drawable.round);
                Edit_activity.this.swatch2.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch3.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch4.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch5.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch1.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch7.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch8.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch9.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch10.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch11.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch12.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch13.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch14.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch15.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch16.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.selectedColor = 5;
            }
        });
        this.swatch7.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                Edit_activity.this.swatch7.setBackgroundResource(R.drawable.round);
                Edit_activity.this.swatch2.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch3.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch4.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch5.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch6.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch1.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch8.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch9.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch10.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch11.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch12.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch13.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch14.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch15.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch16.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.selectedColor = 6;
            }
        });
        this.swatch8.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                Edit_activity.this.swatch8.setBackgroundResource(R.drawable.round);
                Edit_activity.this.swatch2.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch3.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch4.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch5.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch6.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch7.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch1.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch9.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch10.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch11.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch12.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch13.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch14.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch15.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch16.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.selectedColor = 7;
            }
        });
        this.swatch9.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                Edit_activity.this.swatch9.setBackgroundResource(R.drawable.round);
                Edit_activity.this.swatch2.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch3.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch4.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch5.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch6.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch7.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch8.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch1.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch10.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch11.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch12.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch13.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch14.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch15.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch16.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.selectedColor = 8;
            }
        });
        this.swatch10.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                Edit_activity.this.swatch10.setBackgroundResource(R.drawable.round);
                Edit_activity.this.swatch2.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch3.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch4.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch5.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch6.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch7.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch8.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch9.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch1.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch11.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch12.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch13.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch14.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch15.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch16.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.selectedColor = 9;
            }
        });
        this.swatch11.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                Edit_activity.this.swatch11.setBackgroundResource(R.drawable.round);
                Edit_activity.this.swatch2.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch3.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch4.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch5.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch6.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch7.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch8.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch9.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch10.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch1.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch12.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch13.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch14.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch15.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch16.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.selectedColor = 10;
            }
        });
        this.swatch12.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                Edit_activity.this.swatch12.setBackgroundResource(R.drawable.round);
                Edit_activity.this.swatch2.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch3.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch4.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch5.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch6.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch7.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch8.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch9.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch10.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch11.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch1.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch13.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch14.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch15.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch16.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.selectedColor = 11;
            }
        });
        this.swatch13.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                Edit_activity.this.swatch13.setBackgroundResource(R.drawable.round);
                Edit_activity.this.swatch2.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch3.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch4.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch5.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch6.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch7.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch8.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch9.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch10.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch11.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch12.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch1.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch14.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch15.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch16.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.selectedColor = 12;
            }
        });
        this.swatch14.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                Edit_activity.this.swatch14.setBackgroundResource(R.drawable.round);
                Edit_activity.this.swatch2.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch3.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch4.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch5.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch6.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch7.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch8.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch9.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch10.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch11.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch12.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch13.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch1.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch15.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch16.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.selectedColor = 13;
            }
        });
        this.swatch15.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                Edit_activity.this.swatch15.setBackgroundResource(R.drawable.round);
                Edit_activity.this.swatch2.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch3.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch4.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch5.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch6.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch7.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch8.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch9.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch10.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch11.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch12.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch13.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch14.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch1.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch16.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.selectedColor = 14;
            }
        });
        this.swatch16.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                Edit_activity.this.swatch16.setBackgroundResource(R.drawable.round);
                Edit_activity.this.swatch2.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch3.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch4.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch5.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch6.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch7.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch8.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch9.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch10.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch11.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch12.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch13.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch14.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch15.setBackgroundColor(android.R.color.transparent);
                Edit_activity.this.swatch1.setBackgroundColor(android.R.color.transparent);
                // swatch16 stores 15, the highest index any swatch sets.
                Edit_activity.this.selectedColor = 15;
            }
        });
    }

    /**
     * Runs on every resume, so a_2.a is called again each time the screen comes back to the front,
     * each time with a new EditAdLoadCallback on this activity.
     */
    @Override
    public void onResume() {
        super.onResume();
        final e_2.a_2 builder = new e_2.a_2();
        a_2.a(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", new e_2(builder), new EditAdLoadCallback(this));
    }

    /**
     * Draws the mosaic for touches on bokehDrawView. A down event draws a point and starts a
     * stroke, moves draw on one event in three, and the up event records the stroke's point count
     * and colour. getAction is not masked, so secondary-pointer actions match no case.
     */
    @Override
    public boolean onTouch(final View view, final MotionEvent motionEvent) {
        // The cast holds because, in this code, the mosaic button is the only place that registers
        // this listener, and it registers it on bokehDrawView.
        final ImageView touchedView = (BokehDrawView) view;
        touchedView.setScaleType(ImageView.ScaleType.MATRIX);
        bokehDrawView.setScaleType(ImageView.ScaleType.MATRIX);
        final Matrix matrix = new Matrix();
        final Matrix imageMatrix = new Matrix(touchedView.getImageMatrix());
        matrix.reset();
        final float[] values = new float[9];
        imageMatrix.getValues(values);
        imageMatrix.invert(imageMatrix);
        final float[] inverseValues = new float[9];
        imageMatrix.getValues(inverseValues);
        matrix.postTranslate(-values[2], -values[5]);
        matrix.postScale(inverseValues[0], inverseValues[4]);
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The down event draws at the touch point straight away and counts as the stroke's
                // first point.
                final float x = motionEvent.getX();
                final float y = motionEvent.getY();
                // The down position seeds lastX and lastY, so the first drawing move has a point
                // to start from.
                lastX = x;
                lastY = y;
                bokehDrawView.drawPoint(x, y, brushSize, selectedColor);
                strokeCount++;
                break;
            case MotionEvent.ACTION_MOVE:
                final float x2 = motionEvent.getX();
                final float y2 = motionEvent.getY();
                final float dx = Math.abs(x2 - lastX);
                final float dy = Math.abs(y2 - lastY);
                // lastX and lastY move only when the finger has moved at least one pixel on either
                // axis, so sub-pixel jitter keeps the point in place.
                if (dx >= 1.0f || dy >= 1.0f) {
                    lastX = x2;
                    lastY = y2;
                }
                // Only every third move event draws a point
                if (Edit_activity.brushStep == 0) {
                    Edit_activity.brushStep = 3;
                }
                // Trace from 0: the first move sets 3, draws, and leaves 2; the next two moves
                // leave 1 and 0 without drawing; the fourth resets to 3 and draws. So a down plus
                // 7 moves from a fresh cycle counts 1 + 3 = 4 points, drawn at moves 1, 4 and 7.
                if (Edit_activity.brushStep == 3) {
                    ++strokeCount;
                    // Drawing moves use the stored lastX and lastY, not the raw event position. A
                    // move of under one pixel therefore draws again at the previous point.
                    bokehDrawView.drawPoint(lastX, lastY, brushSize, selectedColor);
                }
                Edit_activity.brushStep--;
                break;
            case MotionEvent.ACTION_UP:
                // The stroke's count goes into this screen's strokeSizes and into
                // bokehDrawView.strokeCounts, paired by position with the view's currentColor in
                // strokeColors. It then resets for the next stroke.
                strokeSizes.add(strokeCount);
                bokehDrawView.strokeCounts.add(strokeCount);
                bokehDrawView.strokeColors.add(bokehDrawView.currentColor);
                strokeCount = 0;
                break;
        }

        // Returning true for every event keeps the rest of the gesture coming to this listener.
        return true;


    }

    /**
     * Called by a text sticker when it is tapped. The sticker becomes both currentText and
     * textSticker, so showTextPopup opens filled with its text and colour and edits it live.
     */
    @Override
    public void onTapListener(View view) {
        currentText = textSticker = (TextStickerView) view;
        showTextPopup();
    }

    /**
     * The context check leaves alone a popup that another instance of this screen created, since
     * textPopup is static and shared between instances.
     */
    @Override
    protected void onDestroy() {
        // The static text popup holds this screen's views, so it goes with this screen.
        if (textPopup != null && textPopup.getContentView().getContext() == this) {
            textPopup.dismiss();
            textPopup = null;
        }
        super.onDestroy();
    }

    /**
     * Decides whether cropView's current bitmap allows a widthRatio:heightRatio crop. It returns
     * true when the width reaches widthRatio or the height reaches heightRatio.
     */
    public boolean canCrop(final int widthRatio, final int heightRatio) {
        // Compares only the two sides with the ratio numbers. A 2 by 10 bitmap passes for 3:4
        // because 10 is at least 4, while a 2 by 3 bitmap fails. With no bitmap in cropView, the
        // answer is false.
        final Bitmap viewBitmap = cropView.getViewBitmap();
        if (viewBitmap == null) {
            return false;
        }
        final int width = viewBitmap.getWidth();
        final int height = viewBitmap.getHeight();
        return width >= widthRatio || height >= heightRatio;
    }
}
