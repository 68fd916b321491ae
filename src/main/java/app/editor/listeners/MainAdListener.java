/*
 * Subclass of c_2 that ignores the MainActivity passed in; its c override is empty.
 */
package app.editor.listeners;

import queen.mahakal.photoeditor.activity.MainActivity;

public class MainAdListener extends c.c.b.a.a.c_2 {

    public MainAdListener(MainActivity mainActivity) {
    }

    @Override
    public void c(c.c.b.a.a.k error) {


    }
}
