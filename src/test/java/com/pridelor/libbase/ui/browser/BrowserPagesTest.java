/*
 * Checks under Robolectric which URL and toolbar title each in-app browser page comes up with.
 * open runs the code that starts a page, takes the intent Robolectric recorded as started and
 * builds that activity through setup. The helpers then find the first WebView or MaterialToolbar
 * in the activity's window, and lastLoadedUrl reads the last URL the WebView's shadow saw loaded.
 */
package com.pridelor.libbase.ui.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.google.android.material.appbar.MaterialToolbar;
import com.pridelor.libbase.BaseConstants;
import com.pridelor.libbase.scafflibbase.eventproxy.AppCommonEntryProxy;
import com.pridelor.libbase.testing.LibbaseTestApplication;
import com.pridelor.libbase.testing.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Feedback, privacy policy and terms open in the in-app browser at the agreement host with the
 * app's parameters.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LibbaseTestApplication.class)
public class BrowserPagesTest {

    @Test
    public void privacyAndTermsPagesLoadTheAgreementsOfThisApp() {
        // Each open takes one recorded start from the queue, so the privacy and terms pages are
        // checked on separate activities.
        Activity privacy = open(() -> BrowserActivity.start(RuntimeEnvironment.getApplication(), BrowserActivity.PRIVACY_TYPE));
        Uri loaded = Uri.parse(lastLoadedUrl(privacy));
        assertEquals(agreementHost(), loaded.getHost());
        assertEquals("/secret/i18n", loaded.getPath());
        assertEquals("yanm", loaded.getQueryParameter("company"));
        assertEquals(privacy.getPackageName(), loaded.getQueryParameter("packageName"));
        assertEquals("Privacy policy", String.valueOf(toolbar(privacy).getTitle()));

        Activity terms = open(() -> BrowserActivity.start(RuntimeEnvironment.getApplication(), BrowserActivity.TERMS_TYPE));
        assertEquals("/user/agreement/i18n", Uri.parse(lastLoadedUrl(terms)).getPath());
        assertEquals("Terms of service", String.valueOf(toolbar(terms).getTitle()));
    }

    @Test
    public void feedbackFromTheAppOpensTheFeedbackPage() {
        Activity feedback = open(() -> AppCommonEntryProxy.toFeedbackActivity(RuntimeEnvironment.getApplication()));
        // The feedback entry opens the appbase package's BrowserActivity, which has the same
        // simple name as this package's, hence the full class name.
        assertEquals(com.pridelor.libbase.appbase.ui.web.BrowserActivity.class, feedback.getClass());
        Uri loaded = Uri.parse(lastLoadedUrl(feedback));
        assertEquals(agreementHost(), loaded.getHost());
        // endsWith lets any prefix before the feedback path pass, and the assertion message shows
        // the path if it fails.
        assertTrue(loaded.getPath(), loaded.getPath().endsWith("/feedback/common"));
        assertEquals("yanm", loaded.getQueryParameter("company"));
    }

    @Test
    public void theBrowserOfAnAdLinkServesTheAppsAssets() {
        // Built directly from a VIEW intent rather than through open; setup takes it through
        // create, start and resume, so the page has loaded the intent's URL.
        Activity browser = Robolectric.buildActivity(qcom.common.web.BrowserActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://ads.example/kits"))).setup().get();
        assertEquals("https://ads.example/kits", lastLoadedUrl(browser));
        WebView page = Views.find(browser.getWindow().getDecorView(), WebView.class);
        // A non-null result means the page's WebViewClient answers that asset URL itself rather
        // than letting the WebView fetch it.
        assertNotNull(shadowOf(page).getWebViewClient().shouldInterceptRequest(page,
                "https://appassets.androidplatform.net/assets/tutorials.json"));
    }

    /** The agreement pages' host for this app's channel. */
    private static String agreementHost() {
        // Compares hosts only, so the constant's scheme and path don't affect the checks.
        return Uri.parse(BaseConstants.LOCALIZED_AGREEMENT_HOST).getHost();
    }

    /** Runs what starts a page and brings the started activity up. */
    private static Activity open(Runnable starter) {
        starter.run();
        // Takes and removes the oldest recorded start; the starter must have started an activity,
        // or there is no intent to build from.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            // Loads the class named in the intent's component, so the activity is built as the
            // type that was actually started.
            Class<? extends Activity> type = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, started).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static String lastLoadedUrl(Activity activity) {
        return shadowOf(Views.find(activity.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
    }

    private static MaterialToolbar toolbar(Activity activity) {
        return Views.find(activity.getWindow().getDecorView(), MaterialToolbar.class);
    }
}
