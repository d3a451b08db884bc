/*
 * Checks the page's own script by running it in headless Chromium, since Robolectric's WebView
 * runs no script. The activity supplies the page HTML and URL query; a jscall that only records
 * calls is put into the head, key presses are appended before the body's end, and Chromium's DOM
 * dump is read back for the results.
 */
package com.weltevo.leastcommonmultiplelcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** The page that MainActivity loads, with its own script run in headless Chromium. */
@RunWith(RobolectricTestRunner.class)
public class PageScriptTest {

    /** Records the page's bridge calls. */
    private static final String BRIDGE = "<script>var calls = [];var jscall = {"
            + "call: function(c, v) { calls.push(c); }, call2: function(c, v) { calls.push(c); },"
            + "call3: function(c, v) { calls.push(c + '=' + v); }};</script>";

    /** Presses keys through the page's own onclick functions and writes what it shows to #out. */
    private static final String PRESSES = "<pre id=\"out\"></pre><script>"
            + "function shown() { return document.getElementById('a13').textContent; }"
            + "a36(); a96(1); a96(2); a74(false); a96(1); a96(8); a11(); var lcm = shown(); a84();"
            + "a74(true); a14(); a96(0); a11(); var invalid = shown();"
            + "a14(); [1, 2, 3, 4, 5, 6, 7, 8, 9].forEach(a96); a74(false); a14();"
            + "[9, 8, 7, 6, 5, 4, 3, 2, 1].forEach(a96); a11(); js_rate(); a102('a46'); js_back();"
            + "document.getElementById('out').textContent = [lcm, invalid, shown()].concat(calls).join('|');"
            + "</script>";

    @Test
    public void keypadShowsTheExactLcmCopiesItRejectsZeroAndRateClosesThePrompt() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowWebView.LoadDataWithBaseURL page = shadowOf(activity.webView).getLastLoadDataWithBaseURL();
        // String.replace changes nothing when a tag is absent, so the page must contain "<head>"
        // and "</body>" literally; the bridge goes first so it exists before any page script runs.
        String html = page.data.replace("<head>", "<head>" + BRIDGE).replace("</body>", PRESSES + "</body>");
        File file = File.createTempFile("page", ".html");
        Files.write(file.toPath(), html.getBytes(StandardCharsets.UTF_8));
        File dump = File.createTempFile("dom", ".html");
        String query = page.baseUrl.substring(page.baseUrl.indexOf('?'));

        // A fresh user-data directory and disabled sync and updates keep runs independent;
        // --dump-dom prints the DOM after load to stdout, which is written to dump.
        Process chromium = new ProcessBuilder("chromium", "--headless", "--no-sandbox", "--disable-gpu",
                "--no-first-run", "--disable-background-networking", "--disable-component-update",
                "--disable-sync", "--user-data-dir=" + Files.createTempDirectory("chromium"),
                "--dump-dom", "file://" + file + query)
                .redirectError(ProcessBuilder.Redirect.DISCARD).redirectOutput(dump).start();
        // waitFor returns false on timeout, failing the test instead of hanging.
        assertTrue(chromium.waitFor(60, TimeUnit.SECONDS));
        String dom = new String(Files.readAllBytes(dump.toPath()), StandardCharsets.UTF_8);

        Matcher out = Pattern.compile("<pre id=\"out\">([^<]*)</pre>").matcher(dom);
        assertTrue(dom, out.find());
        // Limit 4 keeps the three results in slots 0 to 2 and leaves every recorded call, joined
        // by |, in shown[3].
        String[] shown = out.group(1).split("\\|", 4);
        assertEquals("36", shown[0]);
        assertEquals("Invalid", shown[1]);
        // This is the LCM of 123456789 and 987654321 (their GCD is 9); it is odd and above 2^53,
        // so a double could not hold it exactly.
        assertEquals("13548070123626141", shown[2]);
        assertTrue(shown[3], shown[3].startsWith("i|"));
        // call3 records as name=value, so this is the copy of the first result.
        assertTrue(shown[3], shown[3].contains("|cp=LCM = 36|"));
        // Rate closes the prompt, so the next back closes the open panel.
        assertTrue(shown[3], shown[3].endsWith("|do|ra|al|pc"));
    }
}
