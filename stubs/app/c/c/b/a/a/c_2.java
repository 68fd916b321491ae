// Stand-in for the mobile ads service (not rebuilt): the ad listener; c(k) tells of a failed load.
package c.c.b.a.a;

public abstract class c_2 {
    public void c(k error) {
    }
}
