/*
 * Manages one interstitial ad, the exit banner and the splash timeout for MainActivity. loadAd
 * requests an ad only when none is cached, none has been shown and more than 60 s have passed
 * since the last attempt, and it keeps the result for showAd. showAd displays the ad once, and
 * nothing in this class resets adShown afterwards. Load and display callbacks clear the cached ad
 * on dismissal or failure. The time gate reads and writes lastAdTime in the shared AppState, so
 * the gap also holds across restarts once that state is saved.
 */
package com.weltevo.leastcommonmultiplelcm.helpers;

import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.weltevo.leastcommonmultiplelcm.MainActivity;
import com.weltevo.leastcommonmultiplelcm.R;

public class AdManager {

    // ── activity reference ──
    private final MainActivity       activity;

    // ── ad state ──
    private InterstitialAd   interstitialAd;
    /**
     * Set by showAd. While it is true, both loadAd and showAd return without doing anything.
     */
    public boolean adShown = false;

    // ── ui references ──
    private final FrameLayout        nativeAdContainer;
    private final LinearLayout       adBanner;

    // ================================================================
    //  constructor
    // ================================================================

    public AdManager(MainActivity activity) {
        this.activity = activity;

        // These lookups rely on MainActivity having called setContentView before it created this
        // manager.
        nativeAdContainer = activity.findViewById(R.id.native_f);
        adBanner          = activity.findViewById(R.id.e);

        LinearLayout bannerBackground = activity.findViewById(R.id.e_bg);
        LinearLayout exitButton = activity.findViewById(R.id.e_yes);

        bannerBackground.setOnClickListener(v -> hideBanner(v));
        exitButton.setOnClickListener(v -> closeApp(v));

        // safety: force-hide splash after 10 s no matter what
        new Handler().postDelayed(this::hideSplashNow, 10000);
    }

    // ================================================================
    //  public api
    // ================================================================

    /**
     * loads a fresh interstitial if none is cached, none was shown yet
     * and the time gate allows it.
     */
    public void loadAd() {
        try {
            // The guard order matters: canShowAd runs only when nothing is cached and nothing has
            // been shown yet, because it stamps lastAdTime whenever it returns true.
            if (interstitialAd != null || adShown || !canShowAd()) return;

            AdRequest request = new AdRequest.Builder().build();
            // The load is asynchronous, and interstitialAd stays null until onAdLoaded runs, so a
            // showAd call before then does nothing.
            InterstitialAd.load(activity, "YOUR_AD_UNIT_ID", request,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd ad) {
                            interstitialAd = ad;
                            interstitialAd.setFullScreenContentCallback(
                                    new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            // Clearing the reference lets a later loadAd pass its
                                            // cache check, although adShown still blocks it after
                                            // a successful show.
                                            interstitialAd = null;
                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(AdError e) {
                                            interstitialAd = null;
                                        }

                                        @Override
                                        public void onAdShowedFullScreenContent() {}
                                    });
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError error) {
                            // Nothing is cached after a failed load, but lastAdTime was already
                            // stamped, so the next attempt has to wait more than another 60 s.
                            interstitialAd = null;
                        }
                    });
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * shows the loaded interstitial, at most once.
     */
    public void showAd() {
        try {
            if (interstitialAd != null && !adShown) {
                // adShown is set only after show() returns. If show() throws, the flag stays false
                // and a later call can try again.
                interstitialAd.show(activity);
                adShown = true;
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * dismisses the splash overlay (if still visible).
     */
    public void hideSplashNow() {
        activity.hideSplash();
    }

    /**
     * hides the exit ad banner.
     */
    private void hideBanner(View v) {
        adBanner.setVisibility(View.GONE);
    }

    /**
     * finishes the activity (exits the app).
     */
    private void closeApp(View v) {
        activity.finish();
    }

    /**
     * dismisses the splash after 500 ms and loads an ad.
     */
    public void reloadAd() {
        // Used by the consent callbacks: the splash is dropped half a second later, while an ad
        // load is attempted right away, subject to loadAd's guards.
        new Handler().postDelayed(this::hideSplashNow, 500);
        loadAd();
    }

    // ================================================================
    //  private helpers
    // ================================================================

    /**
     * returns true if more than 60 seconds have passed since the last
     * ad load attempt. resets the timer each time it returns true.
     */
    private boolean canShowAd() {
        try {
            // Works in whole seconds. With lastAdTime 1000, now 1061 gives diff 61 and opens the
            // gate, while now 1060 gives 60 and keeps it shut. On a fresh install lastAdTime is 0,
            // so the first call passes.
            long now  = System.currentTimeMillis() / 1000L;
            long diff = Math.abs(now - activity.appState.lastAdTime);
            if (diff > 60) {
                activity.appState.lastAdTime = now;
                return true;
            }
        } catch (Exception e) { e.printStackTrace(); }
        return false;
    }
}
