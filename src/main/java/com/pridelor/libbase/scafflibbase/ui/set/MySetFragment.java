/*
 * Settings list page built on BaseSettingFragment: it supplies the icon and title arrays, hides
 * items by login state, and sends item clicks to user info, the feedback page or login. It posts
 * configLoaded on the SettingViewModel when the view is created and again on each login message.
 * It also refreshes the items on every resume, so the list follows the current login state. The
 * login message listener lives from onViewCreated to onDestroyView.
 */
package com.pridelor.libbase.scafflibbase.ui.set;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.pridelor.libbase.appbase.ui.web.BrowserActivity;
import com.pridelor.libbase.login.LoginActivity;
import com.pridelor.libbase.login.LoginManager;
import com.pridelor.libbase.login.UserInfoManager;
import com.pridelor.libbase.login.adapter.EmptyLoginCallback;
import com.pridelor.libbase.scafflibbase.R;
import com.pridelor.libbase.ui.setting.BaseSettingFragment;
import com.pridelor.libbase.ui.setting.SettingViewModel;
import com.pridelor.libbase.utilcode.util.ClickUtils;
import com.pridelor.libbase.utils.DensityUtils;

public class MySetFragment extends BaseSettingFragment {
    private static final String TAG6 = "MySetFragment";
    private EmptyLoginCallback loginListener;
    private SettingViewModel settingViewModel;
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The title is sized as 29 dp and the subtitle as 14 sp, each converted to pixels for the
        // current screen density.
        setTitleTextSize((float)DensityUtils.dp2px(activity, 29.0F));
        setSubtitleSize((float)DensityUtils.sp2px(activity, 14.0F));
        setToolbarNavigationIcon(ResourcesCompat.getDrawable(getResources(), R.mipmap.ic_back_black, null));
        settingViewModel = getViewModel(SettingViewModel.class);
        if (settingViewModel != null) {
            // postValue can be called from any thread, so the same call also works inside the
            // login message callback below.
            settingViewModel.configLoaded.postValue(true);
        }
        loginListener = new EmptyLoginCallback() {
            @Override
            public void onMessage(String msg) {
                if (settingViewModel != null) {
                    settingViewModel.configLoaded.postValue(true);
                }
            }
        };
        LoginManager.getInstance().addMessageListener(loginListener);
    }

    @Override
    public void onDestroyView() {
        // This pairs with the add in onViewCreated; without it LoginManager would keep calling a
        // listener that holds this fragment's view model after the view is gone.
        LoginManager.getInstance().removeMessageListener(loginListener);
        super.onDestroyView();
    }

    @Override
    protected void onBackPressed2() {
        super.onBackPressed2();
        // After the base back handling, the hosting activity is finished; the toolbar navigation
        // icon below finishes it directly.
        activity.finish();
    }

    @Override
    protected void onNavigationClick() {
        activity.finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding the items on every resume picks up a login made on the login screen, which
        // changes what isItemHidden returns.
        refreshItems();
    }

    @Override
    protected void onItemClick(String itemTitle) {
        Intent intent = new Intent(activity, BrowserActivity.class);
        // Items are matched by their shown title text, so these strings must equal the entries in
        // array_my_setting_title for a click to do anything.
        if (getResources().getString(R.string.user_info_title).equals(itemTitle)) {
            getNavController().navigate(R.id.showUserInfoFragment);
        }
        else if (getResources().getString(R.string.my_feedback).equals(itemTitle) ) {
            BrowserActivity.startBrowser(activity, BrowserActivity.FEEDBACK_URL2);
        }
        else if (getResources().getBoolean(R.bool.set_show_login) && getResources().getString(R.string.set_login_s).equals(itemTitle) ) {
            // The login screen starts only when ClickUtils.isClickAllowed allows it for the key
            // LoginActivity_start with a 200 ms window.
            if (ClickUtils.isClickAllowed("LoginActivity_start", 200L)) {
                LoginActivity.startLogin(activity, "login");
            }
        }
    }

    @Override
    public int getIconArrayRes() {
        return R.array.array_my_setting_icon;
    }


    @Override
    public int getTitleArrayRes() {
        return R.array.array_my_setting_title;
    }

    /**
     * 登录后才能看到用户信息
     * @param title
     * @return
     */
    @Override
    protected boolean isItemHidden(String title, String behavior) {
        // User info item: hidden when behavior is "default" or contains "login", otherwise shown
        // only when logged in. For example, behavior "show" while logged out returns true, so the
        // item is hidden.
        if (activity.getString(R.string.user_info_title).equals(title)) {
            if ("default".equals(behavior)) {
                return true;
            }
            if (behavior.contains("login")) {
                return true;
            }

            return !UserInfoManager.getInstance().isLoggedIn();
        }
        else if (activity.getString(R.string.set_login_s).equals(title)) {
            // Login item: always hidden when set_show_login is false; otherwise hidden once logged
            // in, so it appears only to a logged-out user.
            if (!getResources().getBoolean(R.bool.set_show_login)) {
                return true;
            }

            return UserInfoManager.getInstance().isLoggedIn();
        }
        return false;
    }


    @Override
    public String getPagePrefix() {
        return "设置页面";
    }

    /** The page was finished for the new language: it opens again in it. */
    @Override
    protected void onLanguageApplied() {
        startActivity(new Intent(activity.getIntent()));
    }
}
