package c.a.a.a;

import android.content.Context;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.internal.consent_sdk.zzd;

/**
 * Static entry points that delegate to an internal singleton obtained from the context.
 */
public final class f {

    @RecentlyNonNull
    public static c_2 a(@RecentlyNonNull Context context) {
        return zzd.zza(context).zzb();
    }

    public static void b(
            @RecentlyNonNull Context context,
            @RecentlyNonNull b_2 successListener,
            @RecentlyNonNull a_2 failureListener) {
        // Exactly one of the two listeners is expected to be invoked with the result.
        zzd.zza(context).zzc().zza(successListener, failureListener);
    }

    public interface a_2 {
        void onConsentFormLoadFailure(@RecentlyNonNull e formError);
    }

    public interface b_2 {
        void onConsentFormLoadSuccess(@RecentlyNonNull c.a.a.a.b_2 consentForm);
    }
}
