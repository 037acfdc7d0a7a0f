/*
 * Settings screen that shows the settings layout and, for as long as it exists, listens for
 * account logout through LoginEventHub. On logout it finishes itself unless the
 * reset_account_restart_app flag is true, in which case it stays open. The listener is added in
 * onCreate and removed in onDestroy.
 */
package com.pridelor.libbase.scafflibbase.ui.set;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pridelor.libbase.BaseActivity;
import com.pridelor.libbase.login.LoginEventHub;
import com.pridelor.libbase.scafflibbase.R;

public class SetActivity extends BaseActivity {
    private LoginEventHub.LogoutListener mLogoutListener;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, SetActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qnet_scaff_set_activity);
        // The listener is added on every create and removed again in onDestroy.
        mLogoutListener = new LoginEventHub.LogoutListener() {
            @Override
            public void onLogoutAccount() {
                if (!getResources().getBoolean(com.pridelor.libbase.login.R.bool.reset_account_restart_app)) {
                    finish();
                }
            }
        };
        LoginEventHub.getInstance().addLogoutListener(mLogoutListener);
    }

    @Override
    protected void onDestroy() {
        LoginEventHub.getInstance().removeLogoutListener(mLogoutListener);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set in onResume so the dark status bar style is applied again each time the screen
        // returns to the front.
        setStatusBarDarkTrue();
    }
}
