/*
 * Subclass of c_2 whose constructor ignores its activity and whose c override has an empty body.
 */
package app.editor.listeners;

import queen.mahakal.photoeditor.activity.EnterActivity;

public class EnterAdListener extends c.c.b.a.a.c_2 {

    public EnterAdListener(EnterActivity enterActivity) {
    }

    @Override
    public void c(c.c.b.a.a.k adError) {
    }

}
