// Stand-in for the mobile ads service (not rebuilt): an ad's video controller and its callbacks.
package c.c.b.a.a;

public class p {
    public a_2 callbacks;

    public abstract static class a_2 {
        /** The video ended. */
        public void a() {
        }
    }

    public void setVideoLifecycleCallbacks(a_2 callbacks) {
        this.callbacks = callbacks;
    }
}
