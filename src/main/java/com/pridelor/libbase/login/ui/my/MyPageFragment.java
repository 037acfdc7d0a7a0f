/*
 * Shows the top section of the my page (avatar, login entry, VIP entry), bound through data
 * binding to MyPageViewModel with a TopClickHandler for clicks. getBindingConfig reads the
 * viewModel field, so it relies on initData having set it first. Once the view exists,
 * onViewCreated rounds the avatar and calls getOrCreateArguments, which copies app config and VIP
 * info live data into the view model and registers a LoginManager listener that reloads user info.
 * That listener is removed in onDestroyView. Every onResume reloads VIP info, the VIP check flag
 * and the login state.
 */
package com.pridelor.libbase.login.ui.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.pridelor.libbase.BaseFragment;
import com.pridelor.libbase.ViewModelHolder;
import com.pridelor.libbase.http.entity.AppConfigEntity;
import com.pridelor.libbase.libvipinfo.VipInfoManager;
import com.pridelor.libbase.libvipinfo.http.entity.VipInfoEntity;
import com.pridelor.libbase.login.BR;
import com.pridelor.libbase.login.LoginActivity;
import com.pridelor.libbase.login.LoginManager;
import com.pridelor.libbase.login.R;
import com.pridelor.libbase.login.UserInfoManager;
import com.pridelor.libbase.login.adapter.EmptyLoginCallback;
import com.pridelor.libbase.login.databinding.MyFragmentTopContainerBinding;
import com.pridelor.libbase.paylibrary.PayEntryHelper;
import com.pridelor.libbase.qlog.QLog;
import com.pridelor.libbase.utils.ScreenUtils;

public class MyPageFragment extends BaseFragment {
    private MyPageViewModel viewModel;
    private EmptyLoginCallback loginListener;
    /**
     * Substring searched for in the app config's hidesSwitch string; finding it sets the view
     * model's hidesSwitch to true.
     */
    private String loginTag = "login";
    private static final String TAG = "O000000o";
    /**
     * Assigned in onViewCreated, so it is null before the view exists.
     */
    private MyFragmentTopContainerBinding binding5;

    @Override
    protected void initData() {
        viewModel = getViewModel(MyPageViewModel.class);
    }

    @Override
    protected ViewModelHolder getBindingConfig() {
        //这里的TopClickHandler就是直接在handlers中实现的登录和开通vip
        return new ViewModelHolder(R.layout.login_my_fragment_top_container, BR.model, viewModel)
                .putExtra(BR.handlers, new TopClickHandler());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast only holds because getBindingConfig inflates login_my_fragment_top_container,
        // whose generated binding is MyFragmentTopContainerBinding.
        binding5 = (MyFragmentTopContainerBinding) getBinding();
        navigateBack();
        getOrCreateArguments();
    }

    // Rounds the avatar into a circle (62dp wide).
    private void navigateBack() {
        // The corner size is half the 62dp width in pixels, e.g. 62dp at density 3 is 186px, and
        // 186 >> 1 gives 93px on every corner.
        binding5.avatar.setShapeAppearanceModel(binding5.avatar.getShapeAppearanceModel()
                .toBuilder().setAllCorners(0, ScreenUtils.dpToPx(activity, 62.0F) >> 1).build());
    }

    private void getOrCreateArguments() {
        //获取隐藏开关情况 if contain "login" true
        getCommonViewModel().appConfigLiveData.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                onHidesSwitchChanged((AppConfigEntity) o);
            }

            public void onHidesSwitchChanged(AppConfigEntity appConfig) {
                if (appConfig != null) {
                    String hidesSwitch = appConfig.getHidesSwitch();
                    // A null config or an empty switch leaves hidesSwitch unchanged (false at
                    // start); "login,vip" posts true, while "vip" posts false.
                    if (!TextUtils.isEmpty(hidesSwitch)) {
                        QLog.debug(TAG, "hidesSwitch : " + hidesSwitch);
                        // postValue can be called from any thread; if several posts land before
                        // the main thread runs, only the last is delivered.
                        viewModel.hidesSwitch.postValue(hidesSwitch.contains(loginTag));
                    }
                }
            }
        });

        VipInfoManager.getInstance().getVipInfoLiveData().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                onVipInfoChanged((VipInfoEntity) o);
            }

            public void onVipInfoChanged(VipInfoEntity vipInfoEntity) {
                // A null entity is ignored, so the last VIP info shown stays on screen.
                if (vipInfoEntity != null) {
                    viewModel.vipInfo.postValue(vipInfoEntity);
                }
            }
        });
        // Any login message, whatever its text, triggers a reload of login state and user info.
        loginListener = new EmptyLoginCallback() {
            @Override
            public void onMessage(String message) {
                viewModel.loadUserInfo();
            }
        };
        // A listener is added for each created view; the removal in onDestroyView keeps a
        // destroyed view's listener from piling up and calling into this fragment.
        LoginManager.getInstance().addMessageListener(loginListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LoginManager.getInstance().removeMessageListener(loginListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cached VIP info is posted first and then refreshed; the refreshed value arrives through
        // the VipInfoManager observer set up in getOrCreateArguments.
        viewModel.loadVipInfo();
        viewModel.refreshVipCheck();
        viewModel.loadUserInfo();
    }

    public class TopClickHandler {

        /**
         * When logged in, this opens the user info page. Otherwise the login screen opens, except
         * when ensurePhoneStatePermission returns true.
         */
        public void onTopClick() {
            if (UserInfoManager.getInstance().isLoggedIn()) {
                createVipEntrance();
            } else {
                QLog.debug(TAG, "未登录状态点击 ,弹出登录dialog");
                if (ensurePhoneStatePermission()) return;
                LoginActivity.startLogin(activity, "login");
            }
        }

        public void onVipClick() {
            checkVipEntrance();
        }

    }

    public void checkVipEntrance() {
        QLog.debug(TAG, "onVipClick");
        // A new PayEntryHelper is built on every click; nothing is kept between clicks.
        PayEntryHelper helper = new PayEntryHelper();
        helper.onEntryClicked(activity);
    }


    public void createVipEntrance() {
        QLog.debug(TAG, "登录状态点击 , 进入用户页面");
        // Requires that this fragment is hosted in a navigation graph containing
        // showUserInfoFragment.
        getNavController().navigate(R.id.showUserInfoFragment);
    }


    @Override
    public String getPagePrefix() {
        return "我的页面顶部布局";
    }
}
