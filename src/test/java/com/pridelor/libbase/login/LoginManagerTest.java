/*
 * Seeds a signed-in cached user, answers the device check with bind false, runs
 * LoginManager.initialize, and waits until the user is signed out and the member config request
 * has also been made. tearDown clears the shared UserInfoManager, so a signed-in state does not
 * carry over into other tests.
 */
package com.pridelor.libbase.login;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.pridelor.libbase.testing.BackendStandIn;
import com.pridelor.libbase.testing.LibbaseTestApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The start's device-binding check signs out a session the backend no longer binds to this device. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LibbaseTestApplication.class)
public class LoginManagerTest {
    private BackendStandIn backend;
    private final UserInfoManager user = UserInfoManager.getInstance();

    @Before
    public void setUp() throws Exception {
        backend = new BackendStandIn(RuntimeEnvironment.getApplication());
        signIn();
    }

    /** The cached user a phone sign-in leaves: Ada, with a bound phone. */
    public static void signIn() {
        UserInfoManager user = UserInfoManager.getInstance();
        user.setOpenid("openid-1");
        user.setUserName("Ada");
        user.setUserPhone("138****8000");
        user.setLogin(true);
    }

    @After
    public void tearDown() {
        user.clear();
        backend.close();
    }

    @Test
    public void aSessionTheBackendNoLongerBindsToThisDeviceIsSignedOutAtTheStart() {
        backend.ok("/api/v1/user/device/check", "{\"bind\":false}");
        Application app = RuntimeEnvironment.getApplication();
        LoginManager.initialize(app);
        // Waiting on both conditions keeps the assertions from running before the start sequence
        // has made its later member config request.
        BackendStandIn.await(() -> !user.isLoggedIn() && backend.requests.contains("/api/v1/member/config"));

        assertEquals("/api/v1/user/device/check", backend.requests.get(0));
        // Signing out leaves the cached name and phone as empty strings, not null.
        assertEquals("", user.getUserName());
        assertEquals("", user.getUserPhone());
    }
}
