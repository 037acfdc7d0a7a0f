package com.pridelor.libbase.appbase.ui.start;

import android.content.Intent;
import android.os.Bundle;

import com.pridelor.libbase.BaseActivity;
import com.pridelor.libbase.LibBaseConfig;
import com.pridelor.libbase.appbase.ui.MainActivity;
import com.pridelor.libbase.callback.PrivacyUpdateCallBackManager;
import com.pridelor.libbase.databinding.ActivityStartBinding;
import com.pridelor.libbase.dialog.PrivacyPolicyDialogFragment;
import com.pridelor.libbase.qlog.QLog;

/**
 * 启动页: asks for the privacy consent while none is valid, then runs the after-consent start-up
 * and opens the main page.
 */
public class StartActivity extends BaseActivity {
    private static final String TAG = "StartActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ActivityStartBinding.inflate(getLayoutInflater()).getRoot());
        if (savedInstanceState != null) {
            return;
        }
        if (LibBaseConfig.getInstance().isShowPrivacy()) {
            QLog.debug(TAG, "show privacy policy");
            PrivacyPolicyDialogFragment dialog = PrivacyPolicyDialogFragment.newInstance();
            dialog.setAgreeListener(this::onPrivacyAgreed);
            dialog.show(getSupportFragmentManager(), "PrivacyPolicyDialogFragment");
        } else {
            enterApp();
        }
    }

    private void onPrivacyAgreed() {
        QLog.debug(TAG, "privacy agreed");
        // the SDKs that wait for the consent start now
        PrivacyUpdateCallBackManager.getInstance().notifyPrivacyUpdated();
        enterApp();
    }

    private void enterApp() {
        getBaseViewModel().loadingState.setValue(true);
        startMainActivity();
        finish();
    }

    /** Opens the app's first page; the library's own main page unless the app overrides this. */
    public void startMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
    }
}
