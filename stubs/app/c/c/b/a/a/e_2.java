// Stand-in for the mobile ads service (not rebuilt): an ad request and its builder.
package c.c.b.a.a;

public class e_2 {
    public static class a_2 {
    }

    public e_2(a_2 builder) {
    }
}
