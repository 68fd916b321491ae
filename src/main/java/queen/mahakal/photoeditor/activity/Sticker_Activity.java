/*
 * Fills a grid with the file names in that assets folder. A tap leaves the picked path in the
 * static AppState for the caller, which gets RESULT_OK with no result intent.
 */
package queen.mahakal.photoeditor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import app.gallery.AppState;
import app.gallery.StickerAdapter;
import queen.mahakal.photoeditor.R;

/**
 * A grid of the stickers in assets/sticker. A pick puts its asset path in AppState.tempPath and
 * returns RESULT_OK.
 */
public class Sticker_Activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker);
        final ArrayList<String> names = new ArrayList<>();
        // If listing fails, the trace is printed and names stays empty, so the grid shows nothing
        // and no pick can happen.
        try {
            names.addAll(Arrays.asList(getAssets().list("sticker")));
        } catch (IOException e) {
            e.printStackTrace();
        }
        GridView grid = (GridView) findViewById(R.id.sticker_grid);
        grid.setAdapter(new StickerAdapter(this, names));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same names list the adapter was given. For example, with
                // names [a.png, b.png], a tap on the second cell stores "sticker/b.png".
                AppState.tempPath = "sticker/" + names.get(position);
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
