/*
 * Opens BindInfoActivity with a LoginType name as the extra, taps unbind, confirms in
 * UnbindConfirmDialog, and checks what the page does for that type. setUp seeds the shared
 * UserInfoManager with a bound phone and the third login type "wx", which the WeChat test expects
 * to survive a refused unlink.
 */
package com.pridelor.libbase.login.ui.bindphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import com.pridelor.libbase.login.R;
import com.pridelor.libbase.login.UserInfoManager;
import com.pridelor.libbase.login.config.LoginType;
import com.pridelor.libbase.testing.BackendStandIn;
import com.pridelor.libbase.testing.LibbaseTestApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = LibbaseTestApplication.class)
public class BindInfoActivityTest {
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = new BackendStandIn(RuntimeEnvironment.getApplication());
        UserInfoManager.getInstance().setUserPhone("138****8000");
        UserInfoManager.getInstance().setThirdLoginType("wx");
    }

    @After
    public void tearDown() {
        backend.close();
    }

    /**
     * The enum's name() goes in the extra as a string; each click is followed by an idle, so the
     * dialog is committed before the lookup and its confirmation work runs before the method
     * returns.
     */
    private BindInfoActivity open(LoginType type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindInfoActivity.class).putExtra("loginType", type.name());
        BindInfoActivity activity = Robolectric.buildActivity(BindInfoActivity.class, intent).setup().get();
        activity.findViewById(R.id.tv_unbind).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("UnbindConfirmDialog");
        dialog.requireView().findViewById(R.id.tv_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void unlinkingWeChatThatTheBackendRefusesShowsTheRefusalAndKeepsTheAccount() {
        backend.fail("/api/v1/user/unbind/third", 401, "not signed in");
        BindInfoActivity activity = open(LoginType.WEIXIN);
        BackendStandIn.await(() -> ShadowToast.getTextOfLatestToast() != null);

        // The toast is the error string, then " code : ", then the HTTP status, so a 401 answer
        // ends in "code : 401".
        assertEquals(activity.getString(R.string.qnet_bind_third_error) + " code : 401", ShadowToast.getTextOfLatestToast());
        // After a refused unlink the cached third login type is still "wx" and the page stays
        // open.
        assertEquals("wx", UserInfoManager.getInstance().getThirdLoginType());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void changingTheBoundPhoneOpensThePhonePageForARebind() {
        // For the phone type, confirming must start BindPhoneActivity with the rebind type.
        BindInfoActivity activity = open(LoginType.PHONE_VERIFICATION_CODE);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BindPhoneActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(BindPhoneFragment.TYPE_REBIND, next.getStringExtra("type"));
    }
}
