/*
 * Opens LoginActivity with a loginType extra, reaches its LoginDialog by the "loginDialog" tag and
 * presses views inside the dialog window. open() is called again inside a test to get a fresh
 * activity and dialog once the first one is finishing. startSignInSdks is public and static so
 * that other tests set up the same sign-in SDKs; tests whose taps go through those SDKs call it
 * first. The message-listener test compares LoginManager's listener count before and after a
 * page's whole lifecycle.
 */
package com.pridelor.libbase.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import com.pridelor.libbase.login.cache.WXTokenCache;
import com.pridelor.libbase.login.ui.bindphone.BindPhoneActivity;
import com.pridelor.libbase.testing.BackendStandIn;
import com.pridelor.libbase.testing.LibbaseTestApplication;
import com.tencent.mmkv.MMKV;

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
public class LoginActivityTest {
    private LoginActivity activity;
    private LoginDialog dialog;

    @Before
    public void setUp() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        open();
    }

    private void open() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, LoginActivity.class).putExtra("loginType", LoginActivity.TYPE_LOGIN);
        // setup() runs create, start and resume, but the dialog is added by a transaction that
        // only runs when the looper idles, so the tag lookup comes after the idle.
        activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        dialog = (LoginDialog) activity.getSupportFragmentManager().findFragmentByTag("loginDialog");
    }

    /** The sign-in SDKs as the library's start sets them up (AppInitApplication.initLoginSdk). */
    public static void startSignInSdks() {
        Application app = RuntimeEnvironment.getApplication();
        LoginManager.initialize(app);
        LoginManager.getInstance().initQqSdk(app);
        LoginManager.getInstance().initWxSdk(app);
    }

    /** Ticks the agreement box, then taps the sign-in choice. */
    private void agreeAndTap(int choice) {
        // The agreement box is ticked before the choice is tapped, and the idle lets the work the
        // tap posts run before any assertion.
        dialog.getDialog().findViewById(R.id.check_box).performClick();
        dialog.getDialog().findViewById(choice).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theLoginPageShowsItsSignInChoices() {
        assertNotNull(dialog);
        assertTrue(dialog.getDialog().isShowing());
        // All four sign-in choices must be visible on a plain login page.
        for (int id : new int[]{R.id.qnet_phone_one_click_login, R.id.tv_login_weixin, R.id.tv_login_qq, R.id.qnet_qrcode_login}) {
            assertEquals(View.VISIBLE, dialog.getDialog().findViewById(id).getVisibility());
        }
    }

    @Test
    public void theSplashSignInFillsTheScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("loginType", LoginActivity.TYPE_SPLASH_LOGIN);
        LoginActivity splash = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        LoginDialog page = (LoginDialog) splash.getSupportFragmentManager().findFragmentByTag("loginDialog");

        // With the splash type, the dialog's window must match the parent's height and carry the
        // fullscreen flag.
        WindowManager.LayoutParams window = page.getDialog().getWindow().getAttributes();
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, window.height);
        assertTrue((window.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
    }

    @Test
    public void oneKeySignInFailsPlainlyAndThePageFallsBackToThePhonePage() {
        // No agreement tick and no SDK setup here; the expected end is BindPhoneActivity started
        // with the TYPE_LOGIN type extra.
        dialog.getDialog().findViewById(R.id.qnet_phone_one_click_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BindPhoneActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(LoginActivity.TYPE_LOGIN, next.getStringExtra("type"));
    }

    @Test
    public void weChatAndQqWithoutTheirAppsTellTheUserAndThePageCloses() {
        startSignInSdks();
        agreeAndTap(R.id.tv_login_weixin);
        // Neither app is installed in the Robolectric package manager, so the tap shows the fixed
        // toast text and finishes the activity.
        assertEquals("尚未安装此应用！", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());

        // A fresh page is needed because the first one is finishing; a toast count of 2 shows the
        // QQ tap raised a second toast.
        open();
        agreeAndTap(R.id.tv_login_qq);
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void weChatQrSignInEndsAtTheSdksNetworkErrorWhichThePageShows() {
        startSignInSdks();
        // the WeChat open platform's token and ticket as a signed-in app caches them: no host is asked
        WXTokenCache.saveAccessToken("access-token", 7200);
        WXTokenCache.saveTicket("sdk-ticket", 7200);

        // The QR choice reaches the SDK, whose network error the page shows as
        // qrcode_dialog_error; the await polls until the activity is finishing.
        agreeAndTap(R.id.qnet_qrcode_login);
        BackendStandIn.await(activity::isFinishing);

        assertEquals(activity.getString(R.string.qrcode_dialog_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aClosedLoginPageLeavesNoMessageListenerBehind() {
        // The count taken before must match the count after building and destroying a
        // LoginActivity, so whatever listener the page adds must be removed on destroy.
        int listening = LoginManager.getInstance().getMessageListeners().size();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("loginType", LoginActivity.TYPE_LOGIN);
        Robolectric.buildActivity(LoginActivity.class, intent).setup().destroy();

        assertEquals(listening, LoginManager.getInstance().getMessageListeners().size());
    }
}
