/*
 * Extends c.c.b.a.a.w.b_2 and stores the given Set_Background, though neither a nor b reads it or
 * acts on its argument.
 */
package app.editor.listeners;

import queen.mahakal.photoeditor.activity.Set_Background;

public class SetBackgroundCallback extends c.c.b.a.a.w.b_2 {
    public final Set_Background background;

    public SetBackgroundCallback(Set_Background background1){
        this.background = background1;
    }
    /**
     * Changes no state.
     */
    @Override
    public void a(c.c.b.a.a.k error) {
    }

    @Override
    public void b(Object o) {
    }
}
