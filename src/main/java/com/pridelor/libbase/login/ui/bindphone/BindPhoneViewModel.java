package com.pridelor.libbase.login.ui.bindphone;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.pridelor.libbase.login.http.entity.DefaultEntity;
import com.pridelor.libbase.login.http.entity.bean.LoginParams;
import com.pridelor.libbase.qlog.QLog;

import org.json.JSONException;
import org.json.JSONObject;

import qcom.common.QApiResult;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

/**
 * SMS codes and phone / third-party binding for the bind-phone page and the user info page. Each
 * result LiveData gets an ApiException on failure or the server's entity on success.
 */
public class BindPhoneViewModel extends AndroidViewModel {
    private static final String TAG = "BindPhoneViewModel";

    public final MutableLiveData<String> typeLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> countdownRunning = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> phoneValid = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> codeValid = new MutableLiveData<>(false);
    public final MutableLiveData<Object> codeResult = new MutableLiveData<>();
    public final MutableLiveData<Object> verifyResult = new MutableLiveData<>();
    public final MutableLiveData<Object> quickLoginResult = new MutableLiveData<>();
    public final MutableLiveData<Object> bindPhoneResult = new MutableLiveData<>();

    public BindPhoneViewModel(@NonNull Application application) {
        super(application);
    }

    /** Sends an SMS code to the phone for the page type (login, bind, rebind). */
    public void sendCode(String phone, String type) {
        post("/api/v1/user/sms/send", json("phone", phone, "type", type), codeResult);
    }

    /** Binds the phone with an SMS code, or with a one-key verify token when the code is empty. */
    public void bind(String phone, String code, String token) {
        post("/api/v1/user/bind/phone", json("phone", phone, "code", code, "verifyToken", token), verifyResult);
    }

    /** Checks the SMS code sent to the bound phone before it is changed. */
    public void verifyPhone(String phone, String code) {
        post("/api/v1/user/phone/verify", json("phone", phone, "code", code), verifyResult);
    }

    public void rebind(String phone, String code) {
        post("/api/v1/user/rebind/phone", json("phone", phone, "code", code), verifyResult);
    }

    /** Binds the phone behind a one-key login token. */
    public void bindWithToken(String token) {
        post("/api/v1/user/bind/phone", json("token", token), quickLoginResult);
    }

    public void bindThird(LoginParams params) {
        post("/api/v1/user/bind/third", json("openId", params.getOpenId(), "identifier", params.getUnionId(),
                "nickname", params.getNickname(), "avatar", params.getAvatarUrl(), "platform", params.getThirdPlatform()), bindPhoneResult);
    }

    /** Unlinks the third-party sign-in of the platform ("qq", or "" for WeChat as the login sends it). */
    public void unbindThird(String platform) {
        post("/api/v1/user/unbind/third", json("platform", platform), bindPhoneResult);
    }

    private static String json(String... keyValues) {
        JSONObject json = new JSONObject();
        try {
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                json.put(keyValues[i], keyValues[i + 1] == null ? "" : keyValues[i + 1]);
            }
        } catch (JSONException e) {
            QLog.debug(TAG, "params to json error");
        }
        return json.toString();
    }

    private void post(String path, String body, MutableLiveData<Object> result) {
        EasyHttp.post(path).upJson(body).execute(new CallBackProxy<QApiResult<DefaultEntity>, DefaultEntity>(new SimpleCallBack<DefaultEntity>() {
            @Override
            public void onError(ApiException e) {
                QLog.debug(TAG, path + " error : " + e.getMessage());
                result.postValue(e);
            }

            @Override
            public void onSuccess(DefaultEntity entity) {
                result.postValue(entity != null ? entity : new DefaultEntity());
            }
        }) {
        });
    }
}
