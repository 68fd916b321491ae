package queen.mahakal.photoeditor;

import android.app.Activity;

public class Queen_StartActivty extends Activity {
    public c.c.b.a.a.w.a_2 interstitialAd;
}
