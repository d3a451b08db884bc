/*
 * Exposes three compile-time int constants through fields a, b and c.
 */
package b.e;

public final class b_2 {

    public static final int a = 2131230784;
    public static final int b = 2131230805;
    public static final int c = 2131230827;
}
