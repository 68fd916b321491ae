/*
 * Subclass of c.c.b.a.a.p.a_2 whose constructor and a() do nothing.
 */
package app.editor.listeners;

import queen.mahakal.photoeditor.activity.MyImages;

public class ImagesAction extends c.c.b.a.a.p.a_2 {
    public ImagesAction(MyImages myImages){

    }

    @Override
    public void a() {
    }
}
