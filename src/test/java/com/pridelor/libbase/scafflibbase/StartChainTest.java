/*
 * Checks that Robolectric's start of BaseScaffApplication, as set in this class's config,
 * registers the app as the base library's global instance and builds its view model. It also
 * checks that the app keeps asking for consent until an agreement is recorded.
 */
package com.pridelor.libbase.scafflibbase;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.pridelor.libbase.BaseApplication;
import com.pridelor.libbase.LibBaseConfig;
import com.pridelor.libbase.cache.PrivacyAgreeCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The base library's start chain (BaseApplication, AppInitApplication, BaseScaffApplication) as Android runs it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseScaffApplication.class)
public class StartChainTest {

    @Test
    public void attachAndCreateRunThroughTheChainAndWaitForConsent() {
        BaseScaffApplication app = (BaseScaffApplication) RuntimeEnvironment.getApplication();
        assertSame(app, BaseApplication.getApp());
        assertNotNull(app.getBaseViewModel());
        assertTrue("a first start asks for consent", LibBaseConfig.getInstance().isShowPrivacy());

        // Recording the agreement on its own turns isShowPrivacy off, with no restart of the
        // application in between, so this check must come after the first-start check above.
        PrivacyAgreeCache.getInstance().recordAgreement();
        assertFalse(LibBaseConfig.getInstance().isShowPrivacy());
    }
}
