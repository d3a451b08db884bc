/*
 * Callers request an update, then hear back through the success or failure listener, and only
 * after that read the status and form availability to decide whether a form must be loaded and
 * shown.
 */
package com.google.android.ump;

import android.app.Activity;

import androidx.annotation.RecentlyNonNull;

/**
 * The consent information; status 2 is required and 3 obtained.
 */
public interface ConsentInformation {

    void requestConsentInfoUpdate(
            @RecentlyNonNull Activity activity,
            @RecentlyNonNull ConsentRequestParameters params,
            @RecentlyNonNull OnConsentInfoUpdateSuccessListener successListener,
            @RecentlyNonNull OnConsentInfoUpdateFailureListener failureListener);

    /**
     * With zzd this stays 2 until a form has been shown.
     */
    int getConsentStatus();

    boolean isConsentFormAvailable();

    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(@RecentlyNonNull FormError formError);
    }

    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }
}
