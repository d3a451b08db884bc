/*
 * Prints rather than asserts what a normal launch leaves: the page's base URL, whether the splash
 * still shows and the last script run; it fails only if startup throws.
 */
package com.weltevo.leastcommonmultiplelcm;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** Starts the app as Android does and prints what it then holds: mvn -q test -Dtest=Start */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // One second of looper time lets the splash hide and the posted consent and ad callbacks
        // run before the state is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ShadowWebView web = shadowOf(activity.webView);
        System.out.println("page base URL: " + web.getLastLoadDataWithBaseURL().baseUrl);
        System.out.println("splash shows: " + activity.splashVisible);
        System.out.println("last script run: " + web.getLastLoadedUrl());
    }
}
