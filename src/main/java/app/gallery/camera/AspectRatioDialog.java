package app.gallery.camera;

public class AspectRatioDialog extends b.k.a.c_2 {
    public interface Listener {
        void onAspectRatioSelected(AspectRatio ratio);
    }
}
