/*
 * Hosts the app's screen and owns the helper objects, which other classes reach through its public
 * fields. onCreate builds ConsentManager and AppState before initManagers creates AppActions,
 * WebViewHelper and AdManager, so consent callbacks that fire early have to null-check the later
 * fields. splashVisible and the AppActions dialog flags decide what the back key does. onPause
 * saves state with a bumped session counter that feeds the rate prompt, and attachBaseContext pins
 * the font scale to 1.0.
 */
package com.weltevo.leastcommonmultiplelcm;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.weltevo.leastcommonmultiplelcm.helpers.AdManager;
import com.weltevo.leastcommonmultiplelcm.helpers.AppActions;
import com.weltevo.leastcommonmultiplelcm.helpers.AppState;
import com.weltevo.leastcommonmultiplelcm.helpers.ConsentManager;
import com.weltevo.leastcommonmultiplelcm.web.WebViewHelper;

public class MainActivity extends Activity {
    // ── helpers ──
    public  AppState        appState;
    public  AppActions      appActions;
    public  AdManager       adManager;
    public  ConsentManager  consentManager;

    // ── ui ──
    public WebView          webView;
    /**
     * Starts true and is cleared once by hideSplash. While it stays true, the back key is ignored.
     */
    public boolean          splashVisible = true;
    public WebViewHelper webViewHelper;

    // ================================================================
    //  activity lifecycle
    // ================================================================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // ConsentManager starts its consent request in its constructor, before adManager exists,
        // which is why its callbacks check adManager for null.
        consentManager = new ConsentManager(this);
        // AppState loads the persisted values in its constructor, so the fields hold stored data
        // from here on.
        appState       = new AppState(this);
        initManagers();
    }

    @Override protected void onDestroy() { super.onDestroy(); }
    @Override protected void onResume()  { super.onResume();  }

    @Override
    protected void onPause() {
        // Each pause counts as one session. AppState starts at 4 on a fresh install, so the first
        // pause already reaches the threshold of 5 that maybeShowRatePrompt requires.
        appState.sessionCount++;
        appState.saveState();
        super.onPause();
    }

    // ================================================================
    //  manager bootstrap
    // ================================================================

    /**
     * creates all managers in order.
     */
    public void initManagers() {
        appActions  = new AppActions(this);
        webViewHelper = new WebViewHelper(this);
        // The AdManager constructor looks up views from the layout set above and posts the forced
        // 10 s splash hide, so that timeout counts from this point.
        adManager   = new AdManager(this);
    }

    // ================================================================
    //  back button
    // ================================================================

    @Override
    public void onBackPressed() {
        // While the splash shows or a rate prompt is pending, the key does nothing. Otherwise an
        // open back dialog, and then an open exit dialog, is closed in place of leaving the
        // activity.
        if (splashVisible) return;
        if (appActions != null && appActions.ratePending)    return;

        if (appActions != null && appActions.backDialogOpen)  { appActions.closeBackDialog();  return; }
        if (appActions != null && appActions.exitDialogOpen)  { appActions.closeExitDialog();  return; }

        super.onBackPressed();
        finish();
    }

    // ================================================================
    //  splash
    // ================================================================

    public void hideSplash() {
        // The guard makes repeat calls do nothing, for example the 10 s timeout firing after an
        // earlier hide.
        if (!splashVisible) return;
        splashVisible = false;
        findViewById(R.id.l).setVisibility(View.GONE);
    }

    // ================================================================
    //  rate prompt (periodic)
    // ================================================================

    /**
     * shows the rate prompt once enough sessions have passed.
     */
    public void maybeShowRatePrompt() {
        // Returns without acting if there is no state, if the user already rated, if fewer than 5
        // sessions have been counted, or if there are no actions yet. For example, sessionCount 4
        // skips the prompt and 5 shows it.
        if (appState == null
                || appState.rated
                || appState.sessionCount < 5
                || appActions == null) return;
        appActions.showRatePrompt();
    }

    // ================================================================
    //  font size lock
    // ================================================================

    @Override
    protected void attachBaseContext(Context newBase) {
        try {
            // Copies the incoming configuration and forces fontScale to 1.0, so the system font
            // size setting does not scale this activity's text.
            Configuration cfg = new Configuration(
                    newBase.getResources().getConfiguration());
            cfg.fontScale = 1.0f;
            applyOverrideConfiguration(cfg);
            super.attachBaseContext(newBase);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
