package com.pridelor.libbase;

import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.pridelor.libbase.cache.PrivacyAgreeCache;
import com.pridelor.libbase.data.DataReporter;
import com.pridelor.libbase.qlog.QLog;
import com.pridelor.libbase.utils.ToastUtils;

import qcom.common.lifecycle.AppLifecycleManager;

/**
 * 页面基类: page reporting, view models, the loading dialog, and the warning shown when the app
 * goes to the background from a page that asks for it.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /** Whether leaving the app from this page shows {@link #getAlarmText()}. */
    public boolean needAlarm = true;
    private ViewModelProvider activityProvider;
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QLog.d(getClass().getSimpleName(), "onCreate()");
    }

    @Override
    protected void onResume() {
        super.onResume();
        DataReporter.startPage(this, getPageDescribe());
    }

    @Override
    protected void onPause() {
        super.onPause();
        DataReporter.endPage(this, getPageDescribe());
    }

    @Override
    protected void onStop() {
        super.onStop();
        String alarm = getAlarmText();
        if (needAlarm && alarm != null && !isFinishing() && !AppLifecycleManager.getInstance().isForeground()) {
            ToastUtils.show(this, alarm);
        }
    }

    @Override
    protected void onDestroy() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    protected <T extends ViewModel> T getActivityViewModel(Class<T> modelClass) {
        if (activityProvider == null) {
            activityProvider = new ViewModelProvider(this);
        }
        return activityProvider.get(modelClass);
    }

    /** The app-wide view model held by the application. */
    public BaseViewModel getBaseViewModel() {
        return ((BaseApplication) getApplication()).getBaseViewModel();
    }

    /** The warning shown when the app is sent to the background from this page; null for none. */
    public String getAlarmText() {
        return null;
    }

    /** The page name reported to the statistics. */
    public String getPageDescribe() {
        return getClass().getSimpleName();
    }

    public String getChinesePageName() {
        return "";
    }

    protected boolean isMainPage() {
        return false;
    }

    public void showWelcome() {
    }

    /** Whether the privacy consent was given during this run of the app. */
    protected boolean isFirstAgreePrivacy() {
        return PrivacyAgreeCache.getInstance().getAgreedTime() >= BaseApplication.baseApplicationCreateTime;
    }

    public void showUpLoading() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }

    /** Closes the dialog that showUpLoading opened. */
    public void hideUpLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /** Dark status-bar icons, for light pages. */
    public void setStatusBarDarkTrue() {
        WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView()).setAppearanceLightStatusBars(true);
    }
}
