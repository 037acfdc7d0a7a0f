/*
 * Sends the account deregistration request and publishes its outcome through resultLiveData for
 * the fragment to observe. deregisterAccount first notifies the hub's login listeners, then issues
 * a GET with 5-second connect, read and write timeouts. The callback proxy unwraps the QApiResult
 * wrapper into a DefaultEntity before it reaches SimpleCallBack.
 */
package com.pridelor.libbase.login.ui.logoutaccount;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.pridelor.libbase.login.LoginEventHub;
import com.pridelor.libbase.login.http.entity.DefaultEntity;
import com.pridelor.libbase.qlog.QLog;

import qcom.common.QApiResult;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.GetRequest;

public class LogoutAccountViewModel extends AndroidViewModel {
    private static final String TAG = "O00000Oo";
    /**
     * This holds either an ApiException on error or a DefaultEntity on success, and the fragment
     * tells them apart by type.
     */
    public MutableLiveData<Object> resultLiveData = new MutableLiveData<>();

    public LogoutAccountViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Each call starts a new request. postValue can be called from any thread and delivers on the
     * main thread, keeping only the latest value if several arrive before delivery.
     */
    public void deregisterAccount() {
        // Listeners are notified before the request is sent, whatever its later outcome.
        LoginEventHub.getInstance().notifyLoginListeners();
        GetRequest request = EasyHttp.get("/api/v1/user/deregister").connectTimeout(5 * 1000).readTimeOut(5 * 1000).writeTimeOut(5 * 1000);
        LoginEventHub.TokenProvider tokenProvider = LoginEventHub.getInstance().getTokenProvider();
        String token = tokenProvider != null ? tokenProvider.getToken() : "";
        request.execute(new CallBackProxy<QApiResult<DefaultEntity>, DefaultEntity>(new SimpleCallBack<DefaultEntity>() {
            @Override
            public void onError(ApiException e) {
                QLog.debug(TAG, "LogoutAccount error : " + e.getMessage());
                resultLiveData.postValue(e);
            }

            @Override
            public void onSuccess(DefaultEntity defaultEntity) {
                QLog.debug(TAG, "LogoutAccount onSuccess :");
                resultLiveData.postValue(defaultEntity);
            }
        }) {
        });
    }
}
