/*
 * onCreate shows the layout, loads adView with StartupAdListener and StartupAdEventListener
 * attached, and starts the interstitial load, whose result goes to StartupAdLoadCallback. Both
 * buttons go through open, so leaving by either one checks interstitialAd. Navigation never waits
 * on the ads.
 */
package queen.mahakal.photoeditor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import app.gallery.StartupAdEventListener;
import app.gallery.StartupAdListener;
import app.gallery.StartupAdLoadCallback;
import c.c.b.a.a.e_2;
import c.c.b.a.a.i;
import queen.mahakal.photoeditor.activity.CameraActivity;
import queen.mahakal.photoeditor.activity.EnterActivity;

/**
 * The start screen: the camera button opens CameraActivity, the gallery button the albums
 * (EnterActivity). Leaving shows the interstitial if one loaded.
 */
public class Queen_StartActivty extends Activity {
    /**
     * Nothing in this class assigns it; open checks it for null on every click.
     */
    public c.c.b.a.a.w.a_2 interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        i adView = new i(this);
        // The listeners are attached before loadAd, so they are in place for the load's events.
        adView.setAdListener(new StartupAdListener(this));
        adView.getVideoController().setVideoLifecycleCallbacks(new StartupAdEventListener(this));
        adView.loadAd(new e_2(new e_2.a_2()));
        c.c.b.a.a.w.a_2.a(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", new e_2(new e_2.a_2()),
                new StartupAdLoadCallback(this));
        findViewById(R.id.camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(CameraActivity.class);
            }
        });
        findViewById(R.id.gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(EnterActivity.class);
            }
        });
    }

    /** Starts the next screen, then shows the interstitial over it if one loaded. */
    void open(Class<? extends Activity> screen) {
        startActivity(new Intent(this, screen));
        // While interstitialAd is null the click still navigates, and only a debug line is logged.
        if (interstitialAd != null) {
            interstitialAd.d(this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }
}
