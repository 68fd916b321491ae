/*
 * Shows the splash layout, asks a_2.a to load with an e_2 request and a SplashAdLoadCallback, and
 * posts a SplashTask to the main thread after DELAY_MS. openMainAndFinish then starts
 * MainActivity, passes the activity to interstitialAd.d when that field is set, and closes the
 * splash.
 */
package queen.mahakal.photoeditor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.editor.listeners.SplashAdLoadCallback;
import app.editor.listeners.SplashTask;
import c.c.b.a.a.e_2;
import c.c.b.a.a.w.a_2;
import queen.mahakal.photoeditor.R;

/**
 * The launcher: shows the app's name, then opens MainActivity.
 */
public class Splash_Activity extends Activity {
    /**
     * Two seconds, in milliseconds, before SplashTask runs.
     */
    public static final long DELAY_MS = 2000;
    public a_2 interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        a_2.a(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", new e_2(new e_2.a_2()), new SplashAdLoadCallback(this));
        // The Handler is bound to the main looper, so SplashTask runs on the UI thread.
        new Handler(Looper.getMainLooper()).postDelayed(new SplashTask(this), DELAY_MS);
    }

    public static void openMainAndFinish(Splash_Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
        if (activity.interstitialAd != null) {
            activity.interstitialAd.d(activity);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
        // Finishing after the start takes the splash off the back stack, so Back from MainActivity
        // does not return here.
        activity.finish();
    }
}
