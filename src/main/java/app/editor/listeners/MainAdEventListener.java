/*
 * Subclass of p.a_2 that ignores the MainActivity passed in; its a() override is empty.
 */
package app.editor.listeners;

import c.c.b.a.a.p;

import queen.mahakal.photoeditor.activity.MainActivity;

public class MainAdEventListener extends p.a_2 {

    public MainAdEventListener(MainActivity mainActivity) {
    }

    @Override
    public void a() {

    }

}
