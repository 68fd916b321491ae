// Stand-in for the mobile ads service (not rebuilt): a load error.
package c.c.b.a.a;

public class k {
    public final int code;
    public final String message;

    public k(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return code + ": " + message;
    }
}
