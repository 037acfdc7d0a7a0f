/*
 * User info screen that closes itself when the account logs out or login is exited. onCreate
 * registers two listeners, one with LoginEventHub and one with LoginExitManager. Each listener
 * removes itself from its source the first time it acts. onDestroy removes both again, so neither
 * source holds the activity after it is gone.
 */
package com.pridelor.libbase.scafflibbase.ui.userinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pridelor.libbase.BaseActivity;
import com.pridelor.libbase.appbase.ad.ShowAdTagInterface;
import com.pridelor.libbase.login.LoginExitManager;
import com.pridelor.libbase.login.LoginEventHub;
import com.pridelor.libbase.scafflibbase.R;

public class UserInfoActivity extends BaseActivity implements ShowAdTagInterface {

    private LoginEventHub.LogoutListener mLogoutListener;
    private LoginExitManager.LoginExitListener mLoginExitListener;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, UserInfoActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qnet_scaff_user_info_activity);
        mLogoutListener = new LoginEventHub.LogoutListener() {
            @Override
            public void onLogoutAccount() {
                // Listeners that fire after finishing are ignored; they are removed in onDestroy.
                if (!isFinishing()) {
                    // With the listener removed here, later logout events no longer reach this
                    // screen, even when the flag below keeps it open.
                    LoginEventHub.getInstance().removeLogoutListener(this);
                    if (!getResources().getBoolean(com.pridelor.libbase.login.R.bool.reset_account_restart_app)) {
                        finish();
                    }
                }
            }
        };
        LoginEventHub.getInstance().addLogoutListener(mLogoutListener);
        mLoginExitListener = new LoginExitManager.LoginExitListener() {
            @Override
            public void onLoginExit() {
                if (!isFinishing()) {
                    // Unlike logout, a login exit finishes the screen every time, with no resource
                    // flag to keep it open.
                    LoginExitManager.getInstance().removeListener(this);
                    finish();
                }
            }
        };
        LoginExitManager.getInstance().addListener(mLoginExitListener);
    }

    @Override
    public void onDestroy() {
        // Both listeners are removed again here, which covers a listener whose event never came.
        LoginEventHub.getInstance().removeLogoutListener(mLogoutListener);
        LoginExitManager.getInstance().removeListener(mLoginExitListener);
        super.onDestroy();
    }
}
