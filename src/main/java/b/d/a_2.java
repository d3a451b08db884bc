/*
 * Exposes four compile-time int constants through fields a to d.
 */
package b.d;

public final class a_2 {

    public static final int a = 2131230810;
    public static final int b = 2131230816;
    public static final int c = 2131230817;
    public static final int d = 2131230818;
}
