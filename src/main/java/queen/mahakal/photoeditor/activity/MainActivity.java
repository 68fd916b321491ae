/*
 * The app's home screen, with one button opening Queen_StartActivty and one opening MyImages.
 */
package queen.mahakal.photoeditor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.editor.listeners.MainAdEventListener;
import app.editor.listeners.MainAdListener;
import c.c.b.a.a.e_2;
import c.c.b.a.a.i;
import queen.mahakal.photoeditor.Queen_StartActivty;
import queen.mahakal.photoeditor.R;

/**
 * The home screen: one button into the editor's start screen, one to the saved images.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Gets this screen's listener and video lifecycle callback before its load call.
        i adView = new i(this);
        adView.setAdListener(new MainAdListener(this));
        adView.getVideoController().setVideoLifecycleCallbacks(new MainAdEventListener(this));
        adView.loadAd(new e_2(new e_2.a_2()));
        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, Queen_StartActivty.class));
            }
        });
        findViewById(R.id.my_images).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, MyImages.class));
            }
        });
    }
}
