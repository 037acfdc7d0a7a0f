package com.pridelor.libbase.appbase.ui.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import com.zhouyou.http.EasyHttp;

import java.lang.reflect.Field;
import java.util.Set;

import okhttp3.OkHttpClient;

import com.pridelor.libbase.LibBaseConfig;
import com.pridelor.libbase.R;
import com.pridelor.libbase.appbase.ui.MainActivity;
import com.pridelor.libbase.cache.PrivacyAgreeCache;
import com.pridelor.libbase.scafflibbase.BaseScaffApplication;
import com.pridelor.libbase.scafflibbase.ui.start.DefaultStartActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The start screen: the privacy consent on a first start, then the main page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseScaffApplication.class)
public class ConsentScreenTest {
    private final Set<Thread> threadsBefore = Thread.getAllStackTraces().keySet();
    private final Thread.UncaughtExceptionHandler crashHandlerBefore = Thread.getDefaultUncaughtExceptionHandler();

    /**
     * The start after consent adds the app's request interceptors to EasyHttp's process-wide client;
     * later tests of the same JVM get the client without them, as they found it.
     */
    @After
    public void dropTheInterceptorsOfTheConsentedStart() throws Exception {
        // the after-consent start finishes on its own thread; it ends, and what it posts is shown, within this test
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!threadsBefore.contains(thread) && thread.getName().startsWith("Thread-")) {
                thread.join(10_000);
            }
        }
        ShadowLooper.idleMainLooper();
        // the consented start's crash reporter takes the process's crash handler; a later crash of a
        // thread it left running must not post its toast into the next test
        Thread.setDefaultUncaughtExceptionHandler(crashHandlerBefore);
        EasyHttp http = EasyHttp.getInstance();
        OkHttpClient.Builder builder = (OkHttpClient.Builder) field("okHttpClientBuilder").get(http);
        builder.interceptors().clear();
        builder.networkInterceptors().clear();
        OkHttpClient built = (OkHttpClient) field("okHttpClient").get(http);
        if (built != null) {
            OkHttpClient.Builder rebuilt = built.newBuilder();
            rebuilt.interceptors().clear();
            rebuilt.networkInterceptors().clear();
            field("okHttpClient").set(http, rebuilt.build());
        }
    }

    private static Field field(String name) throws NoSuchFieldException {
        Field field = EasyHttp.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static DialogFragment consent(StartActivity activity) {
        ShadowLooper.idleMainLooper();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("PrivacyPolicyDialogFragment");
    }

    @Test
    // a sandbox of its own, as the app's process is: the applications of the earlier tests of a shared one
    // stay registered for the consent, and Agree would run their start-up too (each points MMKV at its own folder)
    @Config(instrumentedPackages = "com.pridelor.libbase.appbase.event")
    public void agreeingRecordsConsentAndOpensTheMainPage() {
        StartActivity activity = Robolectric.buildActivity(DefaultStartActivity.class).setup().get();
        DialogFragment dialog = consent(activity);
        assertNotNull("a first start asks for consent", dialog);
        assertNull(shadowOf(activity).getNextStartedActivity());

        dialog.requireView().findViewById(R.id.tv_agree).performClick();
        ShadowLooper.idleMainLooper();

        assertFalse(LibBaseConfig.getInstance().isShowPrivacy());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusingTwiceClosesTheStartScreen() {
        StartActivity activity = Robolectric.buildActivity(DefaultStartActivity.class).setup().get();
        DialogFragment dialog = consent(activity);
        dialog.requireView().findViewById(R.id.tv_not_agree).performClick();
        assertFalse("the first refusal warns", activity.isFinishing());
        dialog.requireView().findViewById(R.id.tv_not_agree).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(LibBaseConfig.getInstance().isShowPrivacy());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void validConsentGoesStraightToTheMainPage() {
        PrivacyAgreeCache.getInstance().recordAgreement();
        StartActivity activity = Robolectric.buildActivity(DefaultStartActivity.class).setup().get();
        assertNull(consent(activity));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
