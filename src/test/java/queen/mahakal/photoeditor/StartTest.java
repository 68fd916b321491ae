/*
 * Checks in Robolectric that the launcher reaches the home screen, and that its start and
 * my-images buttons each start their own screen.
 */
package queen.mahakal.photoeditor;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import queen.mahakal.photoeditor.activity.MainActivity;
import queen.mahakal.photoeditor.activity.MyImages;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherReachesHomeScreenWhoseButtonsOpenTheirScreens() {
        MainActivity main = Screens.launch();
        main.findViewById(R.id.start).performClick();
        Screens.next(main, Queen_StartActivty.class);
        // Screens.next took the start button's intent off the queue, so the next intent read is
        // the one this click starts.
        main.findViewById(R.id.my_images).performClick();
        assertTrue(Screens.next(main, MyImages.class) != null);
    }
}
