/*
 * Runnable that, when run, passes its stored Splash_Activity to Splash_Activity.openMainAndFinish,
 * keeping no other state.
 */
package app.editor.listeners;

import queen.mahakal.photoeditor.activity.Splash_Activity;

public class SplashTask implements Runnable{
    public final Splash_Activity activity;
    public SplashTask(Splash_Activity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        Splash_Activity.openMainAndFinish(activity);
    }
}
