package app.editor.listeners;

import queen.mahakal.photoeditor.activity.Set_Background;

public class SetBackgroundCallback extends c.c.b.a.a.w.b_2 {
    public final Set_Background background;

    public SetBackgroundCallback(Set_Background background1){
        this.background = background1;
    }
    /**
     * Reads adState and background without changing any state.
     */
    @Override
    public void a(c.c.b.a.a.k c) {
        Set_Background background = this.background;
        int i = Set_Background.adState;
        background.getClass();
    }

    @Override
    public void b(Object o) {
        // Throws ClassCastException if o is not an a_2.
        c.c.b.a.a.w.a_2 loadedAd = (c.c.b.a.a.w.a_2) o;
        Set_Background background = this.background;
        int i = Set_Background.adState;
        background.getClass();
    }
}
