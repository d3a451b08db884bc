// Stand-in for the consent service: no server and no real form. Like the service, it answers on
// the main looper after each call returns. Consent starts as required (2) with a form available;
// showing the form records consent as obtained (3) and reports the form dismissed.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

public final class zzd implements ConsentInformation, ConsentForm {

    private static zzd instance;

    private final Context application;
    private final Handler main = new Handler(Looper.getMainLooper());
    private int status = 2;

    private zzd(Context application) {
        this.application = application;
    }

    /** One shared instance for the application; a new application starts with consent unknown. */
    public static synchronized zzd zza(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.application != application) instance = new zzd(application);
        return instance;
    }

    public ConsentInformation zzb() {
        return this;
    }

    /** The form loader. */
    public zzd zzc() {
        return this;
    }

    public void zza(UserMessagingPlatform.OnConsentFormLoadSuccessListener successListener,
            UserMessagingPlatform.OnConsentFormLoadFailureListener failureListener) {
        main.post(() -> successListener.onConsentFormLoadSuccess(this));
    }

    @Override
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener successListener,
            OnConsentInfoUpdateFailureListener failureListener) {
        // Ignores params and never calls failureListener.
        main.post(successListener::onConsentInfoUpdateSuccess);
    }

    @Override
    public int getConsentStatus() {
        return status;
    }

    @Override
    public boolean isConsentFormAvailable() {
        // Always true here, unlike the real service, where it depends on the last info update.
        return true;
    }

    @Override
    public void show(Activity activity, OnConsentFormDismissedListener dismissedListener) {
        status = 3;
        main.post(() -> dismissedListener.onConsentFormDismissed(null));
    }
}
