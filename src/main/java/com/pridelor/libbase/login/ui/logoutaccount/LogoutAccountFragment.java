/*
 * Account deletion screen. A data-bound click handler opens a confirmation dialog, and confirming
 * calls the view model's deregister request. The fragment then observes the view model's
 * resultLiveData. A failure shows a toast with the error code. A success clears the signed-in user
 * state, notifies the login hub, and wipes shared preferences and the app's internal and external
 * files, except those the hub marks to keep; it can also relaunch the app. When the hub supplies a
 * UI runner, cleanup is coordinated through it with a ten-second fallback; otherwise cleanup runs
 * directly, or after 3.5 seconds when a restart is wanted.
 */
package com.pridelor.libbase.login.ui.logoutaccount;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.Observer;

import com.pridelor.libbase.BaseFragment;
import com.pridelor.libbase.ViewModelHolder;
import com.pridelor.libbase.login.LoginEventHub;
import com.pridelor.libbase.login.BR;
import com.pridelor.libbase.login.R;
import com.pridelor.libbase.login.UserInfoManager;
import com.pridelor.libbase.login.error.LogoutAccountError;
import com.pridelor.libbase.libvipinfo.VipInfoManager;
import com.pridelor.libbase.qlog.QLog;
import com.pridelor.libbase.qlog.crashreport.CrashReporter;
import com.pridelor.libbase.utils.DensityUtils;
import com.pridelor.libbase.utils.ToastUtils;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.model.HttpHeaders;

/**
 * @文件描述:注销账号页面，提供注销账户功能。
 */
public class LogoutAccountFragment extends BaseFragment {
    private LogoutAccountViewModel viewModel;
    private static final String TAG = "LogoutAccountFragment";

    @Override
    protected void initData() {
        viewModel = getViewModel(LogoutAccountViewModel.class);
    }

    @Override
    protected ViewModelHolder getBindingConfig() {
        // The LogoutClickHandler is handed to the layout as its handler variable, next to the view
        // model.
        return new ViewModelHolder(R.layout.logout_account_fragment, BR.viewModel, viewModel).putExtra(BR.handler, new LogoutClickHandler());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hideToolbarDivider();
        // 设置toolbar的阴影
        toolbar.setElevation(DensityUtils.dp2px(activity, 2.0F));
        setupToolbar();
        observeDeleteResult();
    }
    
    /**
     * 监听数据结果
     */
    private void observeDeleteResult() {
        // Observing with the view lifecycle owner stops delivery once the view is destroyed, so
        // the toasts and resource lookups below run only while the view exists.
        viewModel.resultLiveData.observe(getViewLifecycleOwner(), new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                // A failed request posts an ApiException and a successful one posts a DefaultEntity,
                // so any other object is treated as success.
                if (o instanceof ApiException) {
                    // Any exception thrown by logging or crash reporting is ignored, so the toast
                    // below is still shown.
                    try {
                        QLog.debug(TAG, "注销用户失败 : " + ((ApiException) o).getMessage());
                        //采集header信息
                        QLog.debug(TAG, "headers : " + EasyHttp.getInstance().getCommonHeaders().toString());
                        CrashReporter.report(new LogoutAccountError(((ApiException) o).getMessage()));
                    } catch (Exception e) {
                    }
                    // The numeric error code from the ApiException is appended directly after the
                    // localized failure message.
                    ToastUtils.show(activity, getResources().getString(R.string.logout_account_error) + ((ApiException) o).getCode());
                    return;
                }

                QLog.debug(TAG, "注销用户成功");
                ToastUtils.show(activity, getResources().getString(R.string.logout_account_success));


                // VIP info is requested again with a null callback, so its outcome is not handled
                // here.
                VipInfoManager.getInstance().fetchVipInfo((SimpleCallBack) null);
                //清理本地用户信息
                UserInfoManager.getInstance().clear();
                // The userId common header is set to an empty string for later EasyHttp requests.
                HttpHeaders headers = new HttpHeaders();
                headers.put("userId", "");
                EasyHttp.getInstance().addCommonHeaders(headers);
                //清除登录信息
                LoginEventHub.getInstance().notifyLogout();

                //是否重启
                boolean restartApp = getResources().getBoolean(R.bool.reset_account_restart_app);
                
                // With a UI runner, r runs either when the runner executes its task, which posts r
                // to the main thread, or after the 10000 ms fallback. Whichever comes first does
                // the work, and the shared flag makes the second call return at once.
                LoginEventHub.UiRunner runner = LoginEventHub.getInstance().getUiRunner();
                if (runner != null) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    AtomicBoolean flag = new AtomicBoolean(false);
                    // 超时兜底：10 秒内未回调也执行清理
                    Runnable r = () -> finishLogout(flag, restartApp);
                    handler.postDelayed(r, 10000);
                    runner.runOnUi(() -> postRunnable(handler, r));
                } else {
                    // Without a runner, a restart waits 3500 ms before clearing and relaunching,
                    // while the no-restart path clears data right away inside this callback.
                    if(restartApp){
                        new Handler(Looper.getMainLooper())
                                .postDelayed(this::clearAndRestart, 3500);
                    }else {
                        clearInternalData();
                    }
                }
            }

            // The fallback post and the runner's post pass the same flag, and getAndSet(true)
            // returns false only on the first call.
            private void finishLogout(AtomicBoolean flag, boolean restartApp) {
                // 保证 finish 逻辑只执行一次
                if (flag.getAndSet(true)) return;
                clearInternalData();
                if(restartApp){
                    restartApp();
                }
            }
            
            // Posting to the main-looper handler puts r on the main thread, whatever thread the
            // runner uses.
            private static void postRunnable(Handler handler, Runnable r) {
                handler.post(r);
            }

            private void clearAndRestart(){
                clearInternalData();
                restartApp();
            }
        });
    }
    
    /**
     * 重启当前 App
     */
    private void restartApp() {
        // The relaunch goes through the package's launch intent. If there is none, nothing is
        // started and the current activities stay open.
        Intent restartIntent = activity.getPackageManager()
                .getLaunchIntentForPackage(activity.getPackageName());
        if (restartIntent == null) return;

        // NEW_TASK together with CLEAR_TASK starts the launch activity in a fresh task and removes
        // the existing activities of that task.
        restartIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(restartIntent);
        // finishAffinity runs 100 ms after startActivity has been issued, to close the remaining
        // activities that share this one's affinity.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            closeAllActivities();
        }, 100);
    }
    
    /**
     * 关闭所有 Activity
     */
    private void closeAllActivities() {
        activity.finishAffinity();
    }

    /**
     * 清除所有缓存数据
     */
    private void clearInternalData() {
        // The three steps run in order. Any exception skips the remaining steps and is ignored, so
        // the deletion can be partial.
        try {
            // 1. 清除SharedPreferences
            clearSharedPreferences("sm_cache");
            clearSharedPreferences("exercise_cache");
            clearSharedPreferences("SevenMins");

            // 2. 清理应用内部存储
            File dataDir = new File(activity.getApplicationInfo().dataDir);
            // listFiles returns null when the directory can't be read, and in that case internal
            // files are left as they are.
            File[] appFiles = dataDir.listFiles();
            if (appFiles != null) {
                for (File file : appFiles) {
                    deleteFile(file);
                }
            }

            // 3. 清理外部存储
            clearExternalData();
        } catch (Exception e) {
        }
    }

    /**
     * 清除外部存储中应用目录下的文件
     */
    private void clearExternalData() {
        try {
            // The parent of getExternalFilesDir(null) is the app's own external directory, so the
            // cache and other folders beside files are removed too.
            File externalDir = activity.getExternalFilesDir(null);
            if (externalDir != null) {
                File externalStorage = externalDir.getParentFile();
                if (externalStorage != null && externalStorage.exists()) {
                    File[] externalFiles = externalStorage.listFiles();
                    if (externalFiles != null) {
                        for (File file : externalFiles) {
                            deleteFile(file);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 清除sharedpreferences
     */
    private void clearSharedPreferences(String name) {
        SharedPreferences prefs = activity.getSharedPreferences(name, Context.MODE_PRIVATE);
        prefs.edit().clear().commit();
    }

    /**
     * Deletion is depth first, so a directory is emptied before its own delete. Skipped entries
     * are not descended into: names starting with LocationDatabase.db, which also covers a file
     * such as LocationDatabase.db-journal, and preserved paths.
     */
    private void deleteFile(File file) {
        if (file != null && file.exists()) {
            //跳过定位数据库文件
            if (file.getName().startsWith("LocationDatabase.db")) {
                return;
            }
            //跳过需保留的文件
            if (isPreservedFile(file)) {
                return;
            }
            if (file.isDirectory()) {
                File[] children = file.listFiles();
                if (children != null) {
                    for (File child : children) {
                        deleteFile(child);
                    }
                }
            }
            // File.delete fails on a directory that still holds skipped children, so the parents
            // of preserved files remain.
            file.delete();
        }
    }

    /**
     * Matching compares absolute path strings against dataDir. Paths under the external directory
     * don't begin with dataDir, so this check keeps none of them.
     */
    private boolean isPreservedFile(File file) {
        String dataDir = activity.getApplicationInfo().dataDir;
        String filePath = file.getAbsolutePath();

        // 1. 检查 allowedKeys 是否在 shared_prefs 目录下
        for (String key : LoginEventHub.getInstance().getAllowedKeys()) {
            // An allowed key keeps only its exact preferences file. For example, with dataDir
            // /data/user/0/app and key user, /data/user/0/app/shared_prefs/user.xml is kept, and
            // other files in shared_prefs are still deleted.
            String fullPath = dataDir + "/shared_prefs/" + key + ".xml";
            if (filePath.equals(fullPath)) {
                return true;
            }
        }

        // 2. 检查 blockedKeys 中的文件或目录
        for (String key : LoginEventHub.getInstance().getBlockedKeys()) {
            String fullPath = dataDir + "/" + key;

            if (filePath.equals(fullPath)) {
                return true;
            }

            // A blocked key keeps the entry itself and everything under it. Appending the
            // separator stops key files from also matching a sibling such as files2.
            if (filePath.startsWith(fullPath + File.separator)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 设置状态栏深色文字
        setStatusBarDarkFont();
    }
    
    /**
     * 设置toolbar
     */
    private void setupToolbar(){
        setToolbarTitle(getString(R.string.logout_account_title));
        checkVipEntrance();
    }
    
    /**
     * 设置toolbar的背景色、标题颜色和返回图标
     */
    protected void checkVipEntrance() {
        setToolbarBackgroundColor(ContextCompat.getColor(activity, com.pridelor.libbase.R.color.white));
        setToolbarTitleColor(ContextCompat.getColor(activity, com.pridelor.libbase.R.color.color_ff1a1a1a));
        setToolbarNavigationIcon(ResourcesCompat.getDrawable(getResources(), com.pridelor.libbase.R.mipmap.ic_back_black, null));
    }

    /**
     * An instance is handed to the layout in getBindingConfig, and onClick reaches the enclosing
     * fragment to open the dialog.
     */
    public class LogoutClickHandler {
        public void onClick() {
            QLog.debug(TAG, "onLogoutAccountClick");
            showConfirmDialog();
        }
    }

    private void showConfirmDialog() {
        // When there is no activity, no dialog is shown.
        if (activity == null) {
            return;
        }
        LogoutConfirmDialog dialog = LogoutConfirmDialog.newInstance();
        // The dialog only reports the confirm click; onLogoutConfirmed does the dismissal.
        dialog.setConfirmListener(() -> onLogoutConfirmed(dialog));
        dialog.show(getChildFragmentManager(), "LogoutAccountConfirmDialog");
    }

    private void onLogoutConfirmed(LogoutConfirmDialog dialog) {
        viewModel.deregisterAccount();
        // The request has already started when the dialog is dismissed. dismissAllowingStateLoss
        // avoids an IllegalStateException if the state was already saved.
        dialog.dismissAllowingStateLoss();
    }

    @Override
    public String getPagePrefix() {
        return "账号注销页面";
    }
}
