/*
 * Holds the LiveData that the my page top layout binds to: login state, user info, VIP info,
 * whether the VIP entry is shown, the hide switch and the avatar resource. MyPageFragment drives
 * it. On resume it calls loadVipInfo, refreshVipCheck and loadUserInfo, it writes hidesSwitch and
 * vipInfo from its own observers, and it calls loadUserInfo again on each login message. The flags
 * start false and the avatar starts at the default mipmap.
 */
package com.pridelor.libbase.login.ui.my;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.pridelor.libbase.libvipinfo.VipInfoManager;
import com.pridelor.libbase.libvipinfo.http.entity.VipInfoEntity;
import com.pridelor.libbase.login.R;
import com.pridelor.libbase.login.UserInfoManager;
import com.pridelor.libbase.login.http.entity.bean.UserInfoBean;
import com.pridelor.libbase.paylibrary.PayEntryHelper;
import com.pridelor.libbase.utils.ChannelUtils;

public class MyPageViewModel extends AndroidViewModel {
    public MutableLiveData<Boolean> hidesSwitch;
    public MutableLiveData<Boolean> loggedIn;

    /**
     * These two hold no value until a load or an observer posts one.
     */
    public MutableLiveData<UserInfoBean> userInfo = new MutableLiveData<>();
    public MutableLiveData<VipInfoEntity> vipInfo = new MutableLiveData<>();

    public MutableLiveData<Boolean> vipCheck;

    public MutableLiveData<Integer> avatarRes;

    public String loginTitle;

    public String getLoginTitle() {
        return loginTitle;
    }

    public void setLoginTitle(String loginTitle) {
        this.loginTitle = loginTitle;
    }


    public MyPageViewModel(Application application) {
        super(application);

        this.hidesSwitch = new MutableLiveData<>(false);
        this.loggedIn = new MutableLiveData<>(false);

        this.vipCheck = new MutableLiveData<>(false);
        this.avatarRes = new MutableLiveData<>(R.mipmap.ic_avatar);

        // Read once at construction; later calls only change it through setLoginTitle.
        loginTitle = application.getResources().getString(R.string.my_top_login_title);

    }

    /**
     * Uses setValue, so it must run on the main thread; the fragment calls it from onResume.
     */
    public void refreshVipCheck() {
        // Overseas channels always hide the VIP entry; otherwise PayEntryHelper.isPayOpen decides.
        if (ChannelUtils.isOverseasChannel(getApplication())) {
            vipCheck.setValue(false);
        } else {
            PayEntryHelper helper = new PayEntryHelper();
            vipCheck.setValue(helper.isPayOpen());
        }
    }

    public void loadVipInfo() {
        VipInfoEntity lastValue = VipInfoManager.getInstance().getVipInfo();
        if (lastValue != null) {
            // Posting the cached value first lets the page show VIP state before the refresh
            // finishes.
            vipInfo.postValue(lastValue);
        }
        VipInfoManager.getInstance().refresh();
    }

    public void loadUserInfo() {
        // loggedIn is posted on every call, but userInfo keeps its previous value whenever
        // toUserInfoBean returns null.
        loggedIn.postValue(UserInfoManager.getInstance().isLoggedIn());
        UserInfoBean userInfoBean = UserInfoManager.getInstance().toUserInfoBean();
        if (userInfoBean != null) {
            userInfo.postValue(userInfoBean);
        }
    }
}
