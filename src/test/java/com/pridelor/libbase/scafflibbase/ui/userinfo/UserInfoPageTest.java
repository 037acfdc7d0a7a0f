/*
 * Signs a user in through UserInfoManager, asks LoginManager to open the user-info page, and
 * builds UserInfoActivity from the intent it starts. The test reads the name from the
 * UserInfoFragment inside the activity's NavHostFragment and follows the safe-center row within
 * that host. It then signs out through LoginExitManager, after which the activity must be
 * finishing. The user state is set before the page is built, and the name is read with no later
 * change to it.
 */
package com.pridelor.libbase.scafflibbase.ui.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.fragment.NavHostFragment;

import com.pridelor.libbase.login.LoginExitManager;
import com.pridelor.libbase.login.LoginManager;
import com.pridelor.libbase.login.UserInfoManager;
import com.pridelor.libbase.login.ui.safe.SafeCenterFragment;
import com.pridelor.libbase.login.ui.userinfo.UserInfoFragment;
import com.pridelor.libbase.scafflibbase.BaseScaffApplication;
import com.pridelor.libbase.scafflibbase.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The user-info page as the library's application registers it with the login manager: it shows
 * the signed-in user, its safe-center row opens the safe-center page, and it closes on sign-out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseScaffApplication.class)
public class UserInfoPageTest {

    @Test
    public void userInfoPageShowsTheUserAndClosesOnSignOut() {
        UserInfoManager user = UserInfoManager.getInstance();
        user.setOpenid("openid-1");
        user.setUserName("Ada");
        user.setLogin(true);

        Activity caller = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LoginManager.getInstance().openUserInfoPage(caller);
        Intent started = shadowOf(caller).getNextStartedActivity();
        // The application class in the config decides which activity LoginManager opens; with
        // BaseScaffApplication it is this package's UserInfoActivity.
        assertEquals(UserInfoActivity.class.getName(), started.getComponent().getClassName());
        UserInfoActivity page = Robolectric.buildActivity(UserInfoActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        NavHostFragment host = (NavHostFragment) page.getSupportFragmentManager().findFragmentById(R.id.user_info_fragment_container);
        UserInfoFragment shown = (UserInfoFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertEquals("Ada", String.valueOf(((TextView) shown.requireView().findViewById(com.pridelor.libbase.login.R.id.tv_user_name)).getText()));

        // The safe-center row navigates within the same host rather than starting an activity, so
        // after idling the check reads the host's primary fragment again.
        shown.requireView().findViewById(com.pridelor.libbase.login.R.id.layout_safe_center).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof SafeCenterFragment);

        // No idle follows the logout, so the page has to be finishing by the time the logout call
        // returns.
        LoginExitManager.getInstance().logout(null);
        assertTrue(page.isFinishing());
    }
}
