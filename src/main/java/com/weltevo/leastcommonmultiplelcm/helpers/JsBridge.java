package com.weltevo.leastcommonmultiplelcm.helpers;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.weltevo.leastcommonmultiplelcm.MainActivity;

/**
 * Object exposed to page scripts; the context passed in must be a MainActivity or the cast throws.
 */
public class JsBridge {

    // ── activity reference ──
    private final MainActivity activity;

    // ================================================================
    //  constructor
    // ================================================================

    public JsBridge(Context context) {
        // Throws ClassCastException for any other context type.
        this.activity = (MainActivity) context;
    }

    // ================================================================
    //  interface methods (named exactly as the js bridge expects)
    // ================================================================

    /**
     * multi-purpose action dispatcher.
     * cmd values:
     *   "rla"  → reset rate-pending and back-dialog flags
     *   "al"   → load ad
     *   "as"   → show ad
     *   "i"    → refresh the web view helper
     *   "cs"   → show consent form
     *   "ma"   → open developer page
     *   "pp"   → open privacy policy
     *   "ra"   → rate app
     *   "sh"   → share app
     *   "pro"  → open pro version
     */
    @JavascriptInterface
    public void call(final String cmd, int v) {
        // Interface calls arrive on a background thread, so work that touches views is posted to
        // the UI thread; v is ignored.
        activity.runOnUiThread(() -> dispatchCommand(cmd));
    }

    /**
     * dialog-state flag setter.
     * cmd values :
     *   "do" → backDialogOpen = true
     *   "dc" → backDialogOpen = false
     *   "po" → exitDialogOpen = true
     *   "pc" → exitDialogOpen = false
     */
    @JavascriptInterface
    public void call2(String cmd, int v) {
        // Runs on the bridge thread without posting, and assumes appActions is not null; unknown
        // commands do nothing.
        switch (cmd) {
            case "do": activity.appActions.backDialogOpen = true;  break;
            case "dc": activity.appActions.backDialogOpen = false; break;
            case "po": activity.appActions.exitDialogOpen = true;  break;
            case "pc": activity.appActions.exitDialogOpen = false; break;
        }
    }

    /**
     * persisted-state setter.
     * cmd values:
     *   "num1"  → number1
     *   "num2"  → number2
     *   "oa"    → optionAnswer
     *   "hs"    → homeSetting
     *   "cp"    → copy text
     */
    @JavascriptInterface
    public void call3(String cmd, String v) {
        // Stores values only in memory; they are saved on the next onPause. A null cmd throws.
        switch (cmd) {
            case "num1": activity.appState.number1      = v; break;
            case "num2": activity.appState.number2      = v; break;
            case "oa":   activity.appState.optionAnswer = v; break;
            case "hs":   activity.appState.homeSetting  = v; break;
            // Assumes webViewHelper is not null.
            case "cp":   activity.webViewHelper.copyText(v); break;
        }
    }

    // ================================================================
    //  private dispatcher
    // ================================================================

    private void dispatchCommand(String cmd) {
        // Unknown commands are ignored; each branch checks its manager for null.
        switch (cmd) {
            case "rla":
                if (activity.appActions != null) activity.appActions.resetDialogs();
                break;
            case "al":
                if (activity.adManager != null) activity.adManager.loadAd();
                break;
            case "as":
                if (activity.adManager != null) activity.adManager.showAd();
                break;
            case "i":
                if (activity.webViewHelper != null) activity.webViewHelper.refresh();
                break;
            case "cs":
                if (activity.consentManager != null) activity.consentManager.showConsentForm();
                break;
            case "ma":
                if (activity.appActions != null) activity.appActions.openDeveloperPage();
                break;
            case "pp":
                if (activity.appActions != null) activity.appActions.openPrivacyPolicy();
                break;
            case "ra":
                if (activity.appActions != null) activity.appActions.rateApp();
                break;
            case "sh":
                if (activity.appActions != null) activity.appActions.shareApp();
                break;
            case "pro":
                if (activity.appActions != null) activity.appActions.openProVersion();
                break;
        }
    }
}
