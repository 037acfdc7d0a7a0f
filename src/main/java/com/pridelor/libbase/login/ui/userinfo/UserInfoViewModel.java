/*
 * Holds the LiveData for the user-info screen. loadUserInfo sends a GET to "/api/v1/userInfo",
 * copies each returned field into the UserInfoManager singleton, then posts the manager's bean to
 * userInfo, so observers see the manager's state rather than the raw response.
 */
package com.pridelor.libbase.login.ui.userinfo;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.pridelor.libbase.login.LoginManager;
import com.pridelor.libbase.login.R;
import com.pridelor.libbase.login.UserInfoManager;
import com.pridelor.libbase.login.http.entity.bean.LoadUserInfoBean;
import com.pridelor.libbase.login.http.entity.bean.UserInfoBean;
import com.pridelor.libbase.qlog.QLog;

import qcom.common.QApiResult;
import com.zhouyou.http.request.GetRequest;

public class UserInfoViewModel extends AndroidViewModel {
    private static final String TAG = "O0000O0o";
    public MutableLiveData<UserInfoBean> userInfo = new MutableLiveData<>();
    public MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> ready = new MutableLiveData<>();
    public MutableLiveData<Boolean> safeNotSet = new MutableLiveData<>();
    public MutableLiveData<Integer> avatarRes = new MutableLiveData<>(R.mipmap.ic_user_info_header_default);

    public UserInfoViewModel(Application application) {
        super(application);
        // Evaluated once at construction: true when the user is not logged in. Later login changes
        // do not update it here.
        safeNotSet.setValue(UserInfoManager.getInstance().isLoggedIn() == false);
    }

    public void loadUserInfo() {
        QLog.debug(TAG, "loadUserInfo");
        String identityType = UserInfoManager.getInstance().getIdentityType();
        QLog.debug(TAG, "identityType : " + identityType);
        // Uses a 5000 ms connect timeout; a null or empty identityType is sent as "".
        GetRequest getRequest = (GetRequest) com.zhouyou.http.EasyHttp.get("/api/v1/userInfo")
                .connectTimeout(5000L)
                .params("identityType", TextUtils.isEmpty(identityType) ? "" : identityType);
        // The empty subclass keeps the generic result types available at runtime
        getRequest.execute(
            new com.zhouyou.http.callback.CallBackProxy<QApiResult<LoadUserInfoBean>, LoadUserInfoBean>(new com.zhouyou.http.callback.SimpleCallBack<LoadUserInfoBean>() {
                @Override
                public void onError(com.zhouyou.http.exception.ApiException e) {
                    // Errors are only logged, so userInfo keeps whatever value it held before.
                    QLog.debug(TAG, "loadUserInfo error : " + e.getMessage());
                }

                @Override
                public void onSuccess(LoadUserInfoBean userInfoBean) {
                    // A null body leaves both the manager and userInfo untouched.
                    if (userInfoBean == null) {
                        return;
                    }
                    QLog.debug(TAG, "loadUserInfo onSuccess : " + userInfoBean.toString());
                    UserInfoManager manager = UserInfoManager.getInstance();
                    manager.setUserPhone(userInfoBean.getMaskedPhone());
                    manager.setThirdUserName(userInfoBean.getThirdPartyNickname());
                    manager.setThirdUserAvatar(userInfoBean.getThirdPartyAvatar());
                    manager.setThirdLoginType(userInfoBean.getThirdPartyType());
                    manager.setVip(userInfoBean.isMember());
                    manager.setUserName(userInfoBean.getNickname());
                    manager.setIconUrl(userInfoBean.getAvatar());
                    manager.setDisplayId(userInfoBean.getDisplayId());
                    // postValue may be called from any thread; the bean is built from the manager
                    // after the setters above, so it includes the fields just stored.
                    userInfo.postValue(UserInfoManager.getInstance().toUserInfoBean());
                }
            }) {}
        );
    }
}
