package queen.mahakal.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import queen.mahakal.photoeditor.activity.MainActivity;
import queen.mahakal.photoeditor.activity.Splash_Activity;

/** Walks the screens as the program joins them: each next screen is the one the last one started. */
public final class Screens {
    private Screens() {
    }

    /** Starts the launcher that the manifest names, lets the splash delay pass, returns the home screen. */
    public static MainActivity launch() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Splash_Activity splash = Robolectric.buildActivity(Splash_Activity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Splash_Activity.DELAY_MS, TimeUnit.MILLISECONDS);
        return next(splash, MainActivity.class);
    }

    /** Opens the screen that from started last, which must be of the given type. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
