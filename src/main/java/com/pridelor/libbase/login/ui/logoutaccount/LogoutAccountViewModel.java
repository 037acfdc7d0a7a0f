package com.pridelor.libbase.login.ui.logoutaccount;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.pridelor.libbase.login.LoginManager2;
import com.pridelor.libbase.login.http.entity.DefaultEntity;
import com.pridelor.libbase.qlog.QLog;

import qcom.common.QApiResult;
import qcom.zhouyou.http.O000000o_2;
import qcom.zhouyou.http.O00000o0.O00000Oo_2;
import qcom.zhouyou.http.O00000o0.O0000Oo0;
import qcom.zhouyou.http.O00000oO.O0000O0o_2;
import qcom.zhouyou.http.O0000Oo0.O0000OOo;

public class LogoutAccountViewModel extends AndroidViewModel {
    private static final String TAG = "O00000Oo";
    /**
     * This holds either an O0000O0o_2 on error or a DefaultEntity on success, and the fragment
     * tells them apart by type.
     */
    public MutableLiveData<Object> resultLiveData = new MutableLiveData<>();

    public LogoutAccountViewModel(@NonNull Application application) {
        super(application);
    }

    public void deregisterAccount() {
        // Login listeners are notified before the request is sent, so they are informed even if
        // deregistration later fails.
        LoginManager2.getInstance().notifyLoginListeners();
        // The three chained calls each set 5000 ms, which is 5 s for the request's timeouts.
        O0000OOo request = O000000o_2.O00000o0("/api/v1/user/deregister").O00000o0(5 * 1000).O000000o(5 * 1000).O00000Oo(5 * 1000);
        LoginManager2.TokenProvider tokenProvider = LoginManager2.getInstance().getTokenProvider();
        // If there is no token provider, token falls back to an empty string.
        String token = tokenProvider != null ? tokenProvider.getToken() : "";
        request.O000000o(new O00000Oo_2<QApiResult<DefaultEntity>, DefaultEntity>(new O0000Oo0<DefaultEntity>() {
            @Override
            public void O000000o(O0000O0o_2 e) {
                QLog.debug(TAG, "LogoutAccount error : " + e.getMessage());
                // postValue is used because the callback may run off the main thread. Only the
                // latest value posted before delivery reaches observers.
                resultLiveData.postValue(e);
            }

            @Override
            public void O000000o(DefaultEntity defaultEntity) {
                QLog.debug(TAG, "LogoutAccount onSuccess :");
                resultLiveData.postValue(defaultEntity);
            }
        }) {
        });
    }
}
