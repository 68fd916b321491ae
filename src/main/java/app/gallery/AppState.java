/*
 * Holds static state shared by the editor's screens for the life of the process: working bitmaps,
 * file paths, flags and fixed icon tables. Nothing here resets values, so each one lasts until it
 * is overwritten. ApplyClickListener stores one bitmap in both cropBitmap and editedBitmap, and
 * BlurSeekListener reads blurSource.
 */
package app.gallery;

import android.graphics.Bitmap;
import android.net.Uri;

import java.util.ArrayList;

import queen.mahakal.photoeditor.R;

public class AppState {
    public static Bitmap backgroundBitmap;
    public static Bitmap blurSource;
    public static Bitmap cropBitmap;
    public static Bitmap drawBitmap;
    public static Bitmap editedBitmap;
    public static Bitmap maskBitmap;
    public static Bitmap overlayBitmap;
    public static Bitmap stickerBitmap;
    public static Integer[] colorIcons = new Integer[]{R.drawable.red_color, R.drawable.skyblue_color, R.drawable.lightgreen_color, R.drawable.blue_color, R.drawable.pink_color, R.drawable.white_color};
    /**
     * Colour ints index-aligned with colorIcons; both arrays hold six entries.
     */
    public static int[] colorPalette = new int[]{-3726043, -13909025, -13849008, -12896263, -2939724, -1};
    public static boolean hasEdits = false;
    public static String imagePath;
    public static boolean isLoaded = false;
    public static int mode = 0;
    public static String outputPath;
    public static int selectedColor;
    public static Integer[] strokeIcons = new Integer[]{R.drawable.stroke_a, R.drawable.stroke_b, R.drawable.stroke_c, R.drawable.stroke_d, R.drawable.stroke_e, R.drawable.stroke_f, R.drawable.stroke_g};
    /**
     * Pressed-state icons, index-aligned with strokeIcons; both arrays hold seven entries.
     */
    public static Integer[] selectedStrokeIcons = new Integer[]{R.drawable.stroke_a_presed, R.drawable.stroke_b_presed, R.drawable.stroke_c_presed, R.drawable.stroke_d_presed, R.drawable.stroke_e_presed, R.drawable.stroke_f_presed, R.drawable.stroke_g_presed};
    public  static String tempPath;
    public static ArrayList<String> img_path = new ArrayList<>();
    public static Uri imageUri;
}
