/*
 * Drives the User Messaging Platform consent flow for MainActivity and starts ad loading once
 * consent handling settles. The constructor requests updated consent info. On success with a form
 * available it loads the form, which is shown when the status is 2; when no form is available, or
 * when the info update or form load fails, AdManager.reloadAd is called instead. When the shown
 * form closes with status 3, ads are reloaded. Every close reloads the form, so showConsentForm
 * has one ready when the web layer asks to revisit consent.
 */
package com.weltevo.leastcommonmultiplelcm.helpers;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import com.weltevo.leastcommonmultiplelcm.MainActivity;

public class ConsentManager {

    // ── ump handles ──
    private final MainActivity activity;
    /**
     * Replaced on every successful form load and null until the first one succeeds.
     */
    private       ConsentForm consentForm;
    public ConsentInformation consentInfo;

    // ================================================================
    //  constructor
    // ================================================================

    public ConsentManager(MainActivity activity) {
        this.activity = activity;

        try {
            // The under-age tag is false and no debug settings are set, so the parameters carry
            // null debug settings.
            ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                    .setTagForUnderAgeOfConsent(false)
                    .build();

            consentInfo = UserMessagingPlatform.getConsentInformation(activity);
            // The result arrives later through these method references, possibly after
            // MainActivity has created AdManager, which is why every callback checks adManager for
            // null.
            consentInfo.requestConsentInfoUpdate(
                    activity,
                    params,
                    this::onInfoUpdated,
                    this::onInfoUpdateFailed);
        } catch (Exception e) { e.printStackTrace(); }
    }

    // ================================================================
    //  callbacks
    // ================================================================

    private void onFormLoaded(ConsentForm form) {
        consentForm = form;
        // Status 2 shows the form now; any other status skips it and goes straight to loading ads.
        if (consentInfo.getConsentStatus() == 2) {
            consentForm.show(activity, this::onFormClosed);
        } else {
            if (activity.adManager != null) activity.adManager.reloadAd();
        }
    }

    private void onFormLoadFailed(FormError error) {
        // form could not be loaded — still load ads
        if (activity.adManager != null) activity.adManager.reloadAd();
    }

    private void onInfoUpdated() {
        if (consentInfo.isConsentFormAvailable()) {
            loadConsentForm();
            // The web layer is notified as soon as the form load starts, not when it finishes.
            try {
                if (activity.webViewHelper != null) notifyWebConsent();
            } catch (Exception e) { e.printStackTrace(); }
        } else {
            if (activity.adManager != null) activity.adManager.reloadAd();
        }
    }

    private void onInfoUpdateFailed(FormError error) {
        if (activity.adManager != null) activity.adManager.reloadAd();
    }

    private void onFormClosed(FormError error) {
        // Ads are reloaded only when the status is 3 after closing. Either way a fresh form is
        // loaded, and if the status is 2 at that point, onFormLoaded shows it again.
        if (consentInfo.getConsentStatus() == 3) {
            if (activity.adManager != null) activity.adManager.reloadAd();
        }
        loadConsentForm();
    }

    private void onRecheckFormClosed(FormError error) {
        // After a form the user asked for closes, only the form is reloaded; no ad load is
        // triggered here.
        loadConsentForm();
    }

    // ================================================================
    //  public api
    // ================================================================

    /**
     * calls js_cs() in the web layer.
     */
    public void notifyWebConsent() {
        try {
            // Runs the page's js_cs function inside the web view.
            activity.webView.loadUrl("javascript:js_cs()");
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * loads the consent form.
     */
    public void loadConsentForm() {
        try {
            // Asynchronous: the result goes to onFormLoaded or onFormLoadFailed, and either one
            // can lead to an ad reload.
            UserMessagingPlatform.loadConsentForm(
                    activity,
                    this::onFormLoaded,
                    this::onFormLoadFailed);
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * triggered from js when the user wants to change consent settings.
     */
    public void showConsentForm() {
        try {
            // The form is shown only when consent info exists and reports a form as available.
            if (consentInfo != null && consentInfo.isConsentFormAvailable()) {
                consentForm.show(activity, this::onRecheckFormClosed);
            }
        } catch (Exception e) { e.printStackTrace(); }
    }
}
