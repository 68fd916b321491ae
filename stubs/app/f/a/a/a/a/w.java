// Stand-in for GPUImage's change that sets the renderer's filter.
package f.a.a.a.a;

public class w implements Runnable {
    public final Renderer renderer;
    public final Filter filter;

    public w(Renderer renderer, Filter filter) {
        this.renderer = renderer;
        this.filter = filter;
    }

    @Override
    public void run() {
        renderer.filter = filter;
    }
}
