/*
 * Static entry point for consent: each method finds the single zzd kept per application context,
 * so calls from any activity share one consent status.
 */
package com.google.android.ump;

import android.content.Context;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.internal.consent_sdk.zzd;

public final class UserMessagingPlatform {

    @RecentlyNonNull
    public static ConsentInformation getConsentInformation(@RecentlyNonNull Context context) {
        return zzd.zza(context).zzb();
    }

    public static void loadConsentForm(
            @RecentlyNonNull Context context,
            @RecentlyNonNull OnConsentFormLoadSuccessListener successListener,
            @RecentlyNonNull OnConsentFormLoadFailureListener failureListener) {
        // zzc returns the same zzd, which posts the success listener to the main looper with
        // itself as the form, so the listener runs only after this call returns.
        zzd.zza(context).zzc().zza(successListener, failureListener);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(@RecentlyNonNull FormError formError);
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(@RecentlyNonNull ConsentForm consentForm);
    }
}
