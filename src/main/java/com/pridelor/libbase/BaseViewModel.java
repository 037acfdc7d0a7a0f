/*
 * Shared ViewModel that loads the remote app configuration and publishes it, along with page state
 * flags that screens observe. loadAppConfig skips the request while the trial is still running;
 * otherwise it calls CommonApiService and, on success, merges the server's hidden-function list
 * with keys disabled by local boolean resources before posting the result. Trial mode, an error
 * and a null response all go to onConfigUnavailable, which notifies AppConfigUpdateCallBackManager
 * listeners and leaves appConfigLiveData unchanged.
 */
package com.pridelor.libbase;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.pridelor.libbase.callback.AppConfigUpdateCallBackManager;
import com.pridelor.libbase.http.CommonApiService;
import com.pridelor.libbase.http.entity.AppConfigEntity;
import com.pridelor.libbase.qlog.QLog;
import com.pridelor.libbase.utils.OperationModelManager;

import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import qcom.common.QApiResult;

public class BaseViewModel extends AndroidViewModel {
    private static final String TAG = "O0000o0";
    /**
     * Static, so the latest merged list is shared by all instances and can be read without a
     * ViewModel; it stays null until the first successful load.
     */
    public static String hiddenFunctions;
    public MutableLiveData<AppConfigEntity> appConfigLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loadingState = new MutableLiveData<>();
    public final MutableLiveData<Boolean> errorState = new MutableLiveData<>();
    public final MutableLiveData<Boolean> finishState = new MutableLiveData<>();
    public final MutableLiveData<Boolean> refreshState = new MutableLiveData<>();
    public boolean loaded = false;
    public final MutableLiveData<Boolean> sdkInitLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> initSdkLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> showMainPageLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> resetAccountLiveData = new MutableLiveData<>();
    /**
     * volatile so a write made on one thread is seen by reads on other threads.
     */
    public volatile boolean sdkInitFinished = false;

    public BaseViewModel(Application application) {
        super(application);
        QLog.debug(TAG, "BaseViewModel create");
    }

    public void loadAppConfig(Context context) {
        QLog.debug(TAG, "loadAppConfig");
        if (!OperationModelManager.getInstance().isTrialFinished()) {
            QLog.debug(TAG, "当前处于试用模式 , 并且试用未过期");
            onConfigUnavailable();
            return;
        }
        QLog.debug(TAG, "loadAppConfig start");

        // The trailing {} creates an anonymous CallBackProxy subclass, which keeps its generic
        // type arguments available through reflection.
        CommonApiService.getAppConfig(context,
                new CallBackProxy<QApiResult<AppConfigEntity>, AppConfigEntity>(
                        new SimpleCallBack<AppConfigEntity>() {
            @Override
            public void onError(ApiException e) {
                QLog.debug(TAG, "加载AppConfig失败" + e.getMessage());
                onConfigUnavailable();
            }

            @Override
            public void onSuccess(AppConfigEntity data) {
                if (data != null) {
                    QLog.debug(TAG, "加载AppConfig成功" + data.toString());
                    // A null list from the server becomes empty so the appends below never produce
                    // a leading "null".
                    hiddenFunctions = data.getHidesSwitch();
                    if (hiddenFunctions == null) {
                        hiddenFunctions = "";
                    }
                    final Context context = getApplication();
                    if (context != null) {
                        final Resources resources = context.getResources();
                        // Each disabled switch appends comma-prefixed keys; for example, server
                        // value "a" with login off and default-hide resource "x" gives
                        // "a,login,myLogin,x". Keys are only appended, so a key the server already
                        // lists can appear twice.
                        if (!resources.getBoolean(R.bool.facefusion_function_switch)) {
                            hiddenFunctions += ",facefusion";
                        }

                        if (!resources.getBoolean(R.bool.login_function_switch)) {
                            hiddenFunctions += ",login,myLogin";
                        }


                        if (!resources.getBoolean(R.bool.qq_group_function_switch)) {
                            hiddenFunctions += ",addGroup,myQQTeam";
                        }
                        hiddenFunctions += "," + resources.getString(R.string.app_default_hide_function);
                    }
                    // Written back into the entity so observers of appConfigLiveData see the same
                    // string as the static hiddenFunctions.
                    data.setHidesSwitch(hiddenFunctions);
                    // postValue can be called from any thread; observers receive the value on the
                    // main thread.
                    appConfigLiveData.postValue(data);
                } else {
                    onConfigUnavailable();
                }
            }
        }) {});
    }

    public void onConfigUnavailable() {
        AppConfigUpdateCallBackManager.getInstance().notifyAppConfigUpdate();
    }


}
