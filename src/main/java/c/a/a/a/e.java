package c.a.a.a;

import androidx.annotation.RecentlyNonNull;

/**
 * The constructor keeps neither argument.
 */
public class e {
    public e(int errorCode, @RecentlyNonNull String message) {
    }
}
