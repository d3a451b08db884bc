package com.google.android.ump;

import android.app.Activity;

import androidx.annotation.RecentlyNonNull;

/**
 * A loaded consent form; shown over the activity, it reports back once dismissed.
 */
public interface ConsentForm {

    void show(@RecentlyNonNull Activity activity, @RecentlyNonNull OnConsentFormDismissedListener dismissedListener);

    interface OnConsentFormDismissedListener {
        /**
         * formError can be null; the consent stub passes null after every show.
         */
        void onConsentFormDismissed(FormError formError);
    }
}
