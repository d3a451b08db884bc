/*
 * Immutable debug settings produced by the nested Builder. build() works out a single test-device
 * flag and passes itself to the package-private constructor, which copies that flag and the
 * builder's geography value c. The getters only return those two copies, so later changes to the
 * builder do not reach a built instance.
 */
package com.google.android.ump;

import android.content.Context;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.internal.consent_sdk.zzbx;

import java.util.ArrayList;
import java.util.List;

public class ConsentDebugSettings {

    private final boolean a;
    private final int b;

    ConsentDebugSettings(
            boolean forceDebugEnabled,
            Builder builder,
            g marker) {
        this.a = forceDebugEnabled;
        this.b = builder.c;
    }

    public int getDebugGeography() {
        return b;
    }

    public boolean isTestDevice() {
        return a;
    }

    public static class Builder {

        private final Context b;
        private final List<String> a = new ArrayList<>();
        private int c = 0;
        private boolean d;

        public Builder(@RecentlyNonNull Context context) {
            // The application context is kept instead of the passed one, so the builder does not
            // hold on to a shorter-lived context such as an activity.
            this.b = context.getApplicationContext();
        }

        @RecentlyNonNull
        public ConsentDebugSettings build() {
            // The flag is true if zzbx.zzb() returns true, if list a contains the string zzbx.zza
            // gives for the stored context, or if d is set; the remaining checks are skipped once
            // one of them is true.
            boolean forceDebugEnabled =
                    zzbx.zzb()
                            || a.contains(zzbx.zza(b))
                            || this.d;
            // The g argument only selects the package-private constructor and is passed as null.
            return new ConsentDebugSettings(
                    forceDebugEnabled, /* builder= */ this, /* marker= */ null);
        }
    }
}
