package c.a.a.a;

import android.app.Activity;

import androidx.annotation.RecentlyNonNull;

/**
 * The consent information; status 2 is required and 3 obtained.
 */
public interface c_2 {

    void requestConsentInfoUpdate(
            @RecentlyNonNull Activity activity,
            @RecentlyNonNull d_2 params,
            @RecentlyNonNull b_2 successListener,
            @RecentlyNonNull a_2 failureListener);

    int getConsentStatus();

    boolean isConsentFormAvailable();

    interface a_2 {
        void onConsentInfoUpdateFailure(@RecentlyNonNull e formError);
    }

    interface b_2 {
        void onConsentInfoUpdateSuccess();
    }
}
