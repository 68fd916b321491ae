package queen.mahakal.photoeditor.activity;

import android.app.Activity;

public class EnterActivity extends Activity {
    public c.c.b.a.a.w.a_2 interstitialAd;
}
