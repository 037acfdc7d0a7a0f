/*
 * Tests PrivacyUpdateController.checkUpdate, which compares the version recorded in MMKV against
 * getPolicyVersion(app) and either starts PrivacyUpdateActivity or does nothing. The tests set up
 * state through PrivacyAgreeCache.recordAgreement, or by writing "privacy_policy_agreed_version"
 * directly, and then read the started intent from the shadow application.
 */
package com.pridelor.libbase.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.pridelor.libbase.R;
import com.pridelor.libbase.cache.PrivacyAgreeCache;
import com.pridelor.libbase.testing.LibbaseTestApplication;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A newer privacy policy than the one agreed to asks for consent again (the check the app runs
 * after consent at each start); agreeing records it, closing keeps asking.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LibbaseTestApplication.class)
public class PrivacyUpdateTest {
    private Application app;
    /**
     * A process-wide singleton; the state it compares lives in MMKV, which each test initializes.
     */
    private final PrivacyUpdateController controller = PrivacyUpdateController.getInstance();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // MMKV has to be initialized before defaultMMKV or PrivacyAgreeCache touch storage.
        MMKV.initialize(app);
    }

    @Test
    public void newerPolicyAsksAgainAndAgreeingRecordsIt() {
        PrivacyAgreeCache.getInstance().recordAgreement();
        // consent given to a policy older than the one this build ships
        MMKV.defaultMMKV().encode("privacy_policy_agreed_version", controller.getPolicyVersion(app) - 1);

        // With the stored version one below the shipped one, the check starts the update screen
        // through the application context.
        controller.checkUpdate(app);
        PrivacyUpdateActivity screen = openStarted();
        screen.findViewById(R.id.tv_sure).performClick();

        assertTrue(screen.isFinishing());
        // tv_sure stores the current policy version, so the next check starts nothing.
        assertEquals(controller.getPolicyVersion(app), controller.getAgreedVersion());
        controller.checkUpdate(app);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void closingLeavesTheOldConsentAndAsksAgain() {
        PrivacyAgreeCache.getInstance().recordAgreement();
        MMKV.defaultMMKV().encode("privacy_policy_agreed_version", controller.getPolicyVersion(app) - 1);

        controller.checkUpdate(app);
        // iv_close leaves the older version stored, so the next check starts the screen again.
        openStarted().findViewById(R.id.iv_close).performClick();

        controller.checkUpdate(app);
        assertEquals(PrivacyUpdateActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nothingIsAskedBeforeTheFirstConsentOrRightAfterIt() {
        // Without recorded consent the check asks for nothing.
        controller.checkUpdate(app);
        assertNull(shadowOf(app).getNextStartedActivity());

        // The first checks after consent record the current version without asking, so consent
        // given now counts for this policy.
        PrivacyAgreeCache.getInstance().recordAgreement();
        controller.checkUpdate(app);
        controller.checkUpdate(app);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(controller.getPolicyVersion(app), controller.getAgreedVersion());
    }

    private PrivacyUpdateActivity openStarted() {
        // Fails unless the next started intent targets PrivacyUpdateActivity, then builds the
        // screen from that same intent.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PrivacyUpdateActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(PrivacyUpdateActivity.class, started).setup().get();
    }
}
