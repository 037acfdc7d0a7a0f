package com.pridelor.libbase.scafflibbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.firebase.FirebaseApp;
import com.pridelor.libbase.appbase.ui.about.AboutFragment;
import com.pridelor.libbase.login.LoginActivity;
import com.pridelor.libbase.login.R;
import com.pridelor.libbase.privacy.PrivacyUpdateController;
import com.pridelor.libbase.scafflibbase.ui.about.AboutActivity;
import com.pridelor.libbase.scafflibbase.ui.evaluate.EvaluateActivity;
import com.pridelor.libbase.testing.BackendStandIn;

import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.lanrebex.circuit.emulator.tool.AppLaunch;
import org.lanrebex.circuit.emulator.tool.host.HostActivity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The library's jobs as the app reaches them: the app starts from its launcher (the manifest's
 * Application and providers), the user agrees to the consent, and then the update check runs (no
 * network here: UpdateCheckTest asks the store), the privacy-update check records the policy agreed
 * to, HostActivity's About opens the about page and its Back the rate prompt; the ad SDK starts on
 * the GroMore config the app ships; a sign-in chosen before the agreement box is ticked asks for
 * the agreement first.
 */
@RunWith(AppLaunch.Host.class)
// a sandbox of its own (the hand-on package instrumented), as the app's process is: the once-per-process
// state the start leaves (consent latch, rate prompt shown, HTTP client, ad SDK) stays out of the other tests;
// each test adds a package of its own, so each starts the app in a process of its own
@Config(instrumentedPackages = "com.pridelor.libbase.scafflibbase.eventproxy")
public class LibraryFromStartTest {
    private final Set<Thread> threadsBefore = Thread.getAllStackTraces().keySet();
    private final Thread.UncaughtExceptionHandler crashHandlerBefore = Thread.getDefaultUncaughtExceptionHandler();

    /** The JVM's later tests find it as it was: the start's threads ended, its crash handler gone. */
    @After
    public void tearDown() throws Exception {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!threadsBefore.contains(thread) && thread.getName().startsWith("Thread-")) thread.join(10_000);
        }
        ShadowLooper.idleMainLooper();
        GlobalContext.INSTANCE.stopKoin();
        FirebaseApp.getInstance().delete();
        Thread.setDefaultUncaughtExceptionHandler(crashHandlerBefore);
    }

    /** The launcher activity as Android starts it, showing the consent of a first start. */
    private static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity start = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        ShadowLooper.idleMainLooper();
        return start;
    }

    @Test
    public void afterConsentTheAppHandsOnToTheLibrary() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity start = launch();
        assertTrue("no update check before consent", !updateCheckStarted());
        AppLaunch.Screen.agreeToConsent();

        PrivacyUpdateController privacy = PrivacyUpdateController.getInstance();
        // the update check runs, and the privacy-update check records the policy agreed to
        BackendStandIn.await(LibraryFromStartTest::updateCheckStarted);
        BackendStandIn.await(() -> privacy.getAgreedVersion() == privacy.getPolicyVersion(app));

        Intent main = shadowOf(start).getNextStartedActivity();
        assertEquals(HostActivity.class.getName(), main.getComponent().getClassName());
        HostActivity host = Robolectric.buildActivity(HostActivity.class, main).setup().get();
        ShadowLooper.idleMainLooper();

        assertTrue(shadowOf(host).clickMenuItem(org.lanrebex.circuit.emulator.tool.R.id.iw));
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        Fragment page = about.getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(String.valueOf(page), page instanceof AboutFragment);

        host.onBackPressed();
        assertTrue("Back waits for the rate prompt", !host.isFinishing());
        Intent prompt = shadowOf(host).getNextStartedActivity();
        assertEquals(EvaluateActivity.class.getName(), prompt.getComponent().getClassName());
        EvaluateActivity evaluate = Robolectric.buildActivity(EvaluateActivity.class, prompt).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(((DialogFragment) evaluate.getSupportFragmentManager().findFragmentByTag("EvaluateDialogFragment")).getDialog().isShowing());
    }

    @Test
    @Config(instrumentedPackages = "com.pridelor.libbase.login.event")
    public void signingInBeforeTickingTheAgreementAsksForItAndThenGoesOn() throws Exception {
        Activity start = launch();
        AppLaunch.Screen.agreeToConsent();
        LoginActivity.startLogin(start, LoginActivity.TYPE_LOGIN);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();

        dialog(login, "loginDialog").findViewById(R.id.tv_login_weixin).performClick();
        ShadowLooper.idleMainLooper();
        Dialog agreement = dialog(login, "AgreementDialog");
        assertTrue(agreement.isShowing());
        agreement.findViewById(R.id.tv_yse).performClick();
        ShadowLooper.idleMainLooper();
        // agreed: the WeChat sign-in goes on, and WeChat is not installed here
        assertEquals("尚未安装此应用！", ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());
    }

    @Test
    @Config(instrumentedPackages = "com.pridelor.libbase.adlibrary.event")
    public void theAdSdkStartsWithTheShippedGroMoreConfig() throws Exception {
        launch();
        AppLaunch.Screen.agreeToConsent();
        BackendStandIn.await(() -> adLog("buildConfig"));
        assertTrue("the config reads as JSON", !adLog("configJsonObj error"));
    }

    private static Dialog dialog(LoginActivity login, String tag) {
        return ((DialogFragment) login.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    private static boolean adLog(String start) {
        return ShadowLog.getLogsForTag("mspl").stream().anyMatch(log -> log.msg.startsWith(start));
    }

    private static boolean updateCheckStarted() {
        return ShadowLog.getLogsForTag("VersionCheckManager").stream().anyMatch(log -> log.msg.equals("checkUpdate start"));
    }
}
