// Stand-in for GPUImage's renderer: holds the filter in use; d(change) runs a change to it, at
// once, as there is no GL thread here.
package f.a.a.a.a;

public class Renderer {
    public Filter filter = new Filter();

    public void d(Runnable change) {
        change.run();
    }
}
