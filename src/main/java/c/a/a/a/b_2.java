package c.a.a.a;

import android.app.Activity;

import androidx.annotation.RecentlyNonNull;

/**
 * A loaded consent form; shown over the activity, it reports back once dismissed.
 */
public interface b_2 {

    void show(@RecentlyNonNull Activity activity, @RecentlyNonNull a_2 dismissedListener);

    interface a_2 {
        void onConsentFormDismissed(e formError);
    }
}
