package com.pridelor.libbase.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.pridelor.libbase.login.ui.bindphone.BindPhoneActivity;
import com.pridelor.libbase.testing.LibbaseTestApplication;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = LibbaseTestApplication.class)
public class LoginActivityTest {
    private LoginActivity activity;
    private LoginDialog dialog;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        Intent intent = new Intent(app, LoginActivity.class).putExtra("loginType", LoginActivity.TYPE_LOGIN);
        activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        dialog = (LoginDialog) activity.getSupportFragmentManager().findFragmentByTag("loginDialog");
    }

    @Test
    public void theLoginPageShowsItsSignInChoices() {
        assertNotNull(dialog);
        assertTrue(dialog.getDialog().isShowing());
        for (int id : new int[]{R.id.qnet_phone_one_click_login, R.id.tv_login_weixin, R.id.tv_login_qq, R.id.qnet_qrcode_login}) {
            assertEquals(View.VISIBLE, dialog.getDialog().findViewById(id).getVisibility());
        }
    }

    @Test
    public void oneKeySignInFailsPlainlyAndThePageFallsBackToThePhonePage() {
        dialog.getDialog().findViewById(R.id.qnet_phone_one_click_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BindPhoneActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(LoginActivity.TYPE_LOGIN, next.getStringExtra("type"));
    }
}
