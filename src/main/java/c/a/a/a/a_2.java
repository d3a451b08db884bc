package c.a.a.a;

import android.content.Context;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.internal.consent_sdk.zzbx;

import java.util.ArrayList;
import java.util.List;

/**
 * Immutable settings built only through the nested builder, since the constructor is
 * package-private.
 */
public class a_2 {

    private final boolean a;
    private final int b;

    /**
     * The marker parameter is only a tag type and is always passed as null.
     */
    a_2(
            boolean forceDebugEnabled,
            a_3 builder,
            g marker) {
        this.a = forceDebugEnabled;
        // Copies the builder's int once; later builder changes do not reach this object.
        this.b = builder.c;
    }

    public int a() {
        return b;
    }

    public boolean b() {
        return a;
    }

    /**
     * Builder that keeps the application context, not the passed one, so it does not hold an
     * activity.
     */
    public static class a_3 {

        private final Context b;
        private final List<String> a = new ArrayList<>();
        private int c = 0;
        private boolean d;

        public a_3(@RecentlyNonNull Context context) {
            this.b = context.getApplicationContext();
        }

        @RecentlyNonNull
        public a_2 a() {
            // Debug mode is forced if any of three sources agree; the list check compares against
            // a value derived from the stored context.
            boolean forceDebugEnabled =
                    zzbx.zzb()
                            || a.contains(zzbx.zza(b))
                            || this.d;
            return new a_2(forceDebugEnabled, /* builder= */ this, /* marker= */ null);
        }
    }
}
