/*
 * Exposes a single compile-time int constant through field a.
 */
package androidx.lifecycle.b0;

public final class a_2 {

    public static final int a = 2131230826;
}
