/*
 * Extends c.c.b.a.a.c_2 with an empty c, ignoring both the MyImages and the error.
 */
package app.editor.listeners;

import queen.mahakal.photoeditor.activity.MyImages;

public class ImagesCallback extends c.c.b.a.a.c_2 {
    public ImagesCallback(MyImages myImages){
    }

    @Override
    public void c(c.c.b.a.a.k error) {
    }
}
