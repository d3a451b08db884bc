/*
 * Drives MainActivity under Robolectric as the system would start it, then calls the JsBridge
 * registered as "jscall" directly, the way the page script would. Effects are checked through
 * shadows: the page URL and scripts, started intents, toasts, the clipboard, shared preferences
 * and the main looper's clock. Within one test, start() after controller.pause() models a new
 * session, so preferences and the per-application consent status carry over, while each test
 * begins with a fresh application.
 */
package com.weltevo.leastcommonmultiplelcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.weltevo.leastcommonmultiplelcm.helpers.JsBridge;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The app's jobs, each through MainActivity as Android starts it and the bridge the page calls. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final String PKG = "com.weltevo.leastcommonmultiplelcm";

    /**
     * Replaced on every start(); an earlier activity is at most paused, never destroyed, and these
     * fields then point at the newest one.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private JsBridge bridge;
    /** The scripts run in the page once {@link #recordScripts()} has been called. */
    private final List<String> scripts = new ArrayList<>();

    /**
     * setup() takes the activity through create, start and resume, so the page has been loaded by
     * the time the bridge is read; the cast fails if anything else is registered under "jscall".
     */
    private void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        bridge = (JsBridge) shadowOf(activity.webView).getJavascriptInterface("jscall");
    }

    /**
     * Advances the main looper's clock by millis and runs each task due by then; delayed work such
     * as the splash hide or a posted ad load happens here, not on its own.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private String baseUrl() {
        return shadowOf(activity.webView).getLastLoadDataWithBaseURL().baseUrl;
    }

    /**
     * WebView runs "javascript:" URLs through loadUrl, so the last URL the shadow recorded is the
     * last script the app ran.
     */
    private String lastScript() {
        return shadowOf(activity.webView).getLastLoadedUrl();
    }

    /**
     * Swaps in a WebView whose loadUrl only appends to scripts, so every later script is kept in
     * order instead of just the last; the list is not cleared here, so it keeps growing across
     * restarts within a test.
     */
    private void recordScripts() {
        activity.webView = new WebView(activity) {
            @Override
            public void loadUrl(String url) {
                scripts.add(url);
            }
        };
    }

    /**
     * Reads the private interstitialAd field by reflection; null means no ad is held, and renaming
     * the field makes this throw.
     */
    private Object loadedAd() throws Exception {
        Field field = activity.adManager.getClass().getDeclaredField("interstitialAd");
        field.setAccessible(true);
        return field.get(activity.adManager);
    }

    /**
     * Pops the next intent from the shadow's queue, so each call consumes one and repeated calls
     * walk the intents in the order they were started.
     */
    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startLoadsThePageAndHoldsBackUntilTheSplashGoes() {
        start();
        assertEquals("file:///android_asset/?lng=en&s=.&oa=2", baseUrl());
        assertTrue(shadowOf(activity.webView).getLastLoadDataWithBaseURL().data.contains("js_init"));

        // Back while the splash is up must neither finish the activity nor hide the splash.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.l).getVisibility());

        // A second of looper time covers the splash's delayed hide.
        idle(1000);
        assertEquals(View.GONE, activity.findViewById(R.id.l).getVisibility());
    }

    @Test
    public void copyPutsTheTextOnTheClipboardAndShowsTheToast() {
        start();
        bridge.call3("cp", "LCM = 36");
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        assertEquals("LCM = 36", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(activity.getString(R.string.copied), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void stateIsSavedOnPauseAndSentBackWhenThePageIsReady() {
        start();
        bridge.call3("num1", "12");
        bridge.call3("num2", "18");
        bridge.call3("oa", "1");
        bridge.call3("hs", "h");
        // Pausing writes the bridge values to the "data_state" preferences, which survive the
        // restart below.
        controller.pause();

        SharedPreferences prefs = activity.getSharedPreferences("data_state", Context.MODE_PRIVATE);
        assertEquals("12", prefs.getString("NUM1", null));
        assertEquals("18", prefs.getString("NUM2", null));
        assertEquals("1", prefs.getString("OA", null));
        assertEquals("h", prefs.getString("HS", null));
        assertEquals(5, prefs.getInt("APP_RATE", 0));

        start();
        // The saved oa value, not the default 2 seen on a first start, now reaches the page URL.
        assertTrue(baseUrl().endsWith("&oa=1"));
        long actions = activity.appState.actionCount;
        // Recording starts only after start(), so the scripts seen are those the "i" call
        // produces.
        recordScripts();
        bridge.call("i", 0);
        assertEquals(actions + 1, activity.appState.actionCount);
        assertEquals("javascript:js_init('')", scripts.get(0));
        // contains leaves open the order of the replayed values between js_init and js_pro.
        assertTrue(scripts.contains("javascript:js_n1n2('12','18')"));
        assertTrue(scripts.contains("javascript:js_hs('h')"));
        assertEquals("javascript:js_pro()", scripts.get(scripts.size() - 1));
    }

    @Test
    public void ratePromptComesAfterFiveSessionsUntilRated() {
        start();
        recordScripts();
        bridge.call("i", 0);
        assertFalse(scripts.contains("javascript:js_rate()"));
        controller.pause();

        start();
        // Without letting the splash go, back would be held and the finishing checks below would
        // fail.
        idle(1000);
        recordScripts();
        bridge.call("i", 0);
        assertTrue(scripts.contains("javascript:js_rate()"));
        // Showing the prompt resets the session count to zero.
        assertEquals(0, activity.appState.sessionCount);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // After "rla", the same back press finishes the activity.
        bridge.call("rla", 0);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        start();
        idle(1000);
        recordScripts();
        bridge.call("i", 0);
        bridge.call2("do", 0);
        bridge.call("ra", 0);
        assertEquals(Uri.parse("market://details?id=" + PKG), nextStarted().getData());
        assertTrue(activity.appState.rated);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // Forcing the count back up leaves the rated flag as the only thing keeping the prompt
        // away.
        activity.appState.sessionCount = 5;
        // Cleared so only the scripts of the next "i" call are checked.
        scripts.clear();
        bridge.call("i", 0);
        assertFalse(scripts.contains("javascript:js_rate()"));
    }

    @Test
    public void menuOpensItsPagesAndTheShareSheet() {
        start();
        // Each call starts one intent, read back in order by nextStarted().
        bridge.call("ma", 0);
        assertEquals("market", nextStarted().getData().getScheme());
        bridge.call("pp", 0);
        assertTrue(nextStarted().getDataString().endsWith("?l=en"));
        bridge.call("pro", 0);
        assertEquals(Uri.parse("market://details?id=" + PKG + "pro"), nextStarted().getData());

        bridge.call("sh", 0);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent under EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(activity.getString(R.string.app_name)
                        + "\nhttps://play.google.com/store/apps/details?id=" + PKG,
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void proFallsBackToTheWebLinkWithoutAStoreApp() {
        start();
        // With activity checks on, an intent starts only if some activity resolves it; here only
        // the https store link does, through the browser entry, so the market link for "pro"
        // cannot start and the web link must be used.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + PKG + "pro"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);

        bridge.call("pro", 0);
        assertEquals(web.getData(), nextStarted().getData());
    }

    @Test
    public void consentFormShowsAtStartAndObtainedConsentLoadsAds() {
        start();
        // Consent status starts at 2 in each test's fresh application, so the form is shown at
        // start; showing it sets status 3, after which an ad load is made and lastAdTime recorded.
        assertEquals("javascript:js_cs()", lastScript());
        assertEquals(3, activity.consentManager.consentInfo.getConsentStatus());
        assertNotEquals(0, activity.appState.lastAdTime);
        idle(600);
        assertFalse(activity.splashVisible);
    }

    @Test
    public void interstitialShowsOnceAndIsNotLoadedAgainWithinAMinute() throws Exception {
        start();
        // InterstitialAd.load hands its ad over through the main looper, so an ad is held only
        // after idling.
        idle(1000);
        assertNotNull(loadedAd());
        bridge.call("as", 0);
        assertTrue(activity.adManager.adShown);
        assertNull(loadedAd());
        // "al" asks for a new ad, yet within a minute of the last load none arrives, even after
        // idling.
        bridge.call("al", 0);
        idle(1000);
        assertNull(loadedAd());
        controller.pause();

        // A new session inside the same minute also loads nothing, so "as" then shows nothing.
        start();
        idle(1000);
        assertNull(loadedAd());
        bridge.call("as", 0);
        assertFalse(activity.adManager.adShown);
    }

    @Test
    public void backClosesAnOpenDialogOrPanelFirstThenExits() {
        start();
        idle(1000);
        // Each of "do" and "po" opens something the next back must close through js_back instead
        // of finishing; the splash was idled away first so it does not hold back.
        for (String open : Arrays.asList("do", "po")) {
            bridge.call2(open, 0);
            activity.onBackPressed();
            assertEquals("javascript:js_back()", lastScript());
            assertFalse(activity.appActions.backDialogOpen || activity.appActions.exitDialogOpen);
            assertFalse(activity.isFinishing());
        }
        // With nothing left open, back finishes.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitBannerHidesOnItsBackgroundAndItsButtonCloses() {
        start();
        activity.findViewById(R.id.e_bg).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.e).getVisibility());
        // performClick runs the listener even though the banner is hidden, so the button still
        // closes the activity.
        activity.findViewById(R.id.e_yes).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void systemFontScaleIsIgnored() {
        // The scale is set before start() so the activity is created under it; the app must still
        // report 1.
        RuntimeEnvironment.setFontScale(2f);
        start();
        assertEquals(1f, activity.getResources().getConfiguration().fontScale, 0f);
    }
}
