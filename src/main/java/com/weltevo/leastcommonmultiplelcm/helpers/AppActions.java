package com.weltevo.leastcommonmultiplelcm.helpers;

import android.content.Intent;
import android.net.Uri;

import androidx.core.app.ShareCompat;

import com.weltevo.leastcommonmultiplelcm.MainActivity;
import com.weltevo.leastcommonmultiplelcm.R;

/**
 * Handles store links, sharing and dialog flags that the web layer and back button read.
 */
public class AppActions {

    // ── activity reference ──
    private final MainActivity activity;

    // ── dialog / recommendation flags ──
    public boolean ratePending    = false;
    public boolean backDialogOpen = false;
    public boolean exitDialogOpen = false;

    // ── store urls ──
    private String storeUrl   = "https://play.google.com/store/apps/details?id=";
    private String marketUrl  = "market://details?id=";
    private final String langCode;

    // ================================================================
    //  constructor
    // ================================================================

    public AppActions(MainActivity activity) {
        this.activity = activity;

        String pkg  = activity.getPackageName();
        // Both URLs end with the package name; openProVersion appends "pro" to form the other
        // listing id.
        storeUrl   += pkg;
        marketUrl  += pkg;
        langCode    = activity.getString(R.string.lng);
    }

    // ================================================================
    //  dialog / rate logic
    // ================================================================

    /**
     * opens the developer's page on google play.
     */
    public void openDeveloperPage() {
        closeBackDialog();
        try {
            // Tries the market scheme first and falls back to the web URL when no app can handle
            // it.
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://apps/developer?id=exampledev")));
        } catch (Exception e1) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/developer?id=exampledev")));
            } catch (Exception e2) { e2.printStackTrace(); }
        }
    }

    /**
     * opens the pro version listing on play store.
     */
    public void openProVersion() {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(marketUrl + "pro")));
        } catch (Exception e1) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(storeUrl + "pro")));
            } catch (Exception e2) { e2.printStackTrace(); }
        }
    }

    /**
     * opens google play rating page, locks future prompts.
     */
    public void rateApp() {
        // Marks the app as rated so maybeShowRatePrompt never prompts again.
        resetDialogs();
        activity.appState.rated = true;

        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(marketUrl)));
        } catch (Exception e1) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(storeUrl)));
            } catch (Exception e2) { e2.printStackTrace(); }
        }
    }

    // ================================================================
    //  periodic rate reminder
    // ================================================================
    
    /**
     * returns true if more than 24h have passed since last reminder.
     */
    private boolean isRateReminderDue() {
        try {
            long now  = System.currentTimeMillis() / 1000L;
            long diff = Math.abs(now - activity.appState.lastRateTime);
            // Same gate as the ad timer but for 86400 seconds, one day; the stored time is updated
            // only when it passes.
            if (diff > 86400) {
                activity.appState.lastRateTime = now;
                return true;
            }
        } catch (Exception e) { e.printStackTrace(); }
        return false;
    }

    /**
     * resets the session counter and asks the web layer to show the rate prompt.
     */
    public void showRatePrompt() {
        activity.appState.sessionCount = 0;
        // The result is ignored; the call only updates lastRateTime when a day has passed.
        isRateReminderDue();
        // Blocks the back button until the web layer sends "rla".
        ratePending = true;
        activity.webView.loadUrl("javascript:js_rate()");
    }

    // ================================================================
    //  share
    // ================================================================

    /**
     * opens the native share sheet.
     */
    public void shareApp() {
        try {
            String text = activity.getString(R.string.app_name)
                    + "\n" + storeUrl;
            // Builds a plain text share with the app name and web store URL on the next line.
            ShareCompat.IntentBuilder builder = ShareCompat.IntentBuilder.from(activity);
            builder.setType("text/plain");
            builder.setText(text);
            builder.startChooser();
        } catch (Exception e) { e.printStackTrace(); }
    }

    // ================================================================
    //  privacy policy
    // ================================================================

    /**
     * opens the privacy policy in the default browser.
     */
    public void openPrivacyPolicy() {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://app.exampledev.example/privacy-policy/?l=" + langCode)));
        } catch (Exception e) { e.printStackTrace(); }
    }

    // ================================================================
    //  close dialogs
    // ================================================================

    /**
     * closes the back dialog and notifies the web layer.
     */
    public void closeBackDialog() {
        // Clears the flag before notifying the web layer, so a second back press exits.
        backDialogOpen = false;
        activity.webView.loadUrl("javascript:js_back()");
    }

    /**
     * closes the exit dialog and notifies the web layer.
     */
    public void closeExitDialog() {
        exitDialogOpen = false;
        activity.webView.loadUrl("javascript:js_back()");
    }

    // ================================================================
    //  reset dialogs
    // ================================================================

    /**
     * clears the rate-pending and back-dialog flags.
     * called from the js bridge
     */
    public void resetDialogs() {
        // Leaves exitDialogOpen unchanged.
        ratePending    = false;
        backDialogOpen = false;
    }
}
