/*
 * Shows the signed-in user's profile, including phone binding, third-party login type, VIP row,
 * user id, name and avatar, and routes each row tap to binding, editing, payment or logout flows.
 * The view fields are filled from cached UserInfoManager data in refreshUserInfo, which runs on
 * view creation, on resume and whenever an observed result reports a change. Three view models
 * feed results back through LiveData that the fragment clears after handling. Fragment results
 * from the avatar and name editors come back under fixed keys. A logout listener is registered per
 * view and removed in onDestroyView.
 */
package com.pridelor.libbase.login.ui.userinfo;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.pridelor.libbase.BaseFragment;
import com.pridelor.libbase.ViewModelHolder;
import com.pridelor.libbase.libvipinfo.VipInfoManager;
import com.pridelor.libbase.login.BR;
import com.pridelor.libbase.login.LoginExitManager;
import com.pridelor.libbase.login.LoginManager;
import com.pridelor.libbase.login.R;
import com.pridelor.libbase.login.UserInfoManager;
import com.pridelor.libbase.login.config.LoginType;
import com.pridelor.libbase.login.http.entity.bean.LoginParams;
import com.pridelor.libbase.login.http.entity.bean.UserInfoBean;
import com.pridelor.libbase.login.ui.bindphone.BindInfoActivity;
import com.pridelor.libbase.login.ui.bindphone.BindPhoneActivity;
import com.pridelor.libbase.login.ui.bindphone.BindPhoneViewModel;
import com.pridelor.libbase.login.ui.dialog.BindPhoneRepeatDialog;
import com.pridelor.libbase.login.ui.dialog.BindThirdDialog;
import com.pridelor.libbase.login.utils.OneKeyLoginHelper;
import com.pridelor.libbase.login.utils.PhoneBindHelper;
import com.pridelor.libbase.login.view.TipManager;
import com.pridelor.libbase.paylibrary.PayEntryHelper;
import com.pridelor.libbase.qlog.QLog;
import com.pridelor.libbase.utilcode.util.ClickUtils;
import com.pridelor.libbase.utils.OperationModelManager;
import com.pridelor.libbase.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import com.zhouyou.http.exception.ApiException;

/**
 * 用于展示用户信息
 */
public class UserInfoFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "UserInfoFragment";

    /**
     * Fragment-scoped model that is bound to the layout and reloads user info; its userInfo
     * emissions trigger a refresh.
     */
    private UserInfoViewModel userInfoViewModel;
    /**
     * The same model class, but scoped to the activity, so its ready flag can carry a bind-phone
     * outcome set outside this fragment.
     */
    private UserInfoViewModel bindPhoneViewModel;

    /**
     * Runs one-key, token and third-party bind requests; its quickLoginResult and bindPhoneResult
     * carry either an ApiException or a success value.
     */
    private BindPhoneViewModel bindPhoneHelper;
    private TextView nameView;
    private TextView loginTypeView;
    private ImageView loginTypeIcon;
    private View vipLayout;
    private TextView vipView;
    private TextView userIdView;
    private TextView phoneView;
    private View loginTypeLayout;
    private ShapeableImageView avatarView;
    private View bindPhoneLayout;
    private ImageView unbindPhoneIcon;
    /**
     * Replaced on every one-key bind attempt; the close and hide calls elsewhere act only on the
     * latest helper and skip it while it or its auth helper is null.
     */
    private OneKeyLoginHelper oneKeyLoginHelper;
    /**
     * Kept so the exact same listener instance can be removed in onDestroyView.
     */
    private LoginManager.LogoutListener loginStateListener;
    /**
     * Set just before bindThird is called, so that a failure arriving later through
     * bindPhoneResult can pick the login type for the repeat-bind dialog.
     */
    private LoginType pendingLoginType;

    @Override
    protected void initData() {
        userInfoViewModel = getViewModel(UserInfoViewModel.class);
        bindPhoneViewModel = getActivityViewModel(UserInfoViewModel.class);
        bindPhoneHelper = getViewModel(BindPhoneViewModel.class);

    }

    @Override
    protected ViewModelHolder getBindingConfig() {
        // The holder captures userInfoViewModel as it is at call time, so initData must already
        // have assigned it or a null model gets bound.
        return new ViewModelHolder(R.layout.user_info_fragment, BR.viewModel, userInfoViewModel);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setToolbarNavigationIcon(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_back_userinfo, null));
        // Must run first because it assigns every view field that observeViewModels callbacks and
        // refreshUserInfo write to.
        onNavigationClick(view);
        observeViewModels();
        refreshUserInfo();
    }

    //刷新用户信息数据

    private void refreshUserInfo() {
        // Reads the locally cached user, not the server; when it is null nothing on screen
        // changes.
        UserInfoBean userInfoBean = UserInfoManager.getInstance().toUserInfoBean();
        if (userInfoBean != null) {
            if (TextUtils.isEmpty(userInfoBean.getPhone())) {//邮箱登录和第三方登录时未绑定手机号
                unbindPhoneIcon.setVisibility(View.VISIBLE);
                phoneView.setText(getString(R.string.user_info_not_bind_phone));
                phoneView.setTextColor(ContextCompat.getColor(activity, R.color.color_login_remind));
            } else {
                unbindPhoneIcon.setVisibility(View.GONE);
                phoneView.setText(userInfoBean.getPhone());
                phoneView.setTextColor(ContextCompat.getColor(activity, R.color.color_login_normal));
            }
            // The bind-phone row shows only while LoginManager reports it is not initialized.
            bindPhoneLayout.setVisibility(!LoginManager.isInitialized() ? View.VISIBLE : View.GONE);
            //判断用户登录方式
            String loginType = userInfoBean.getThirdType();
            // An empty third-party type shows the unbound text and hides the icon.
            if (TextUtils.isEmpty(loginType)) {
                loginTypeView.setText(getResources().getString(R.string.userinfo_not_bind_third));
                loginTypeIcon.setVisibility(View.GONE);
            } else {
                loginTypeIcon.setVisibility(View.VISIBLE);
                String loginTypeStr = "";
                int loginTypeIconRes = 0;
                // The match ignores case. Any other non-empty type leaves the text empty and
                // passes icon resource 0, while the icon stays visible.
                if ("wx".equalsIgnoreCase(loginType)) {
                    loginTypeStr = getResources().getString(R.string.userinfo_third_wx);
                    loginTypeIconRes = R.mipmap.ic_userinfo_third_wx;
                } else if ("qq".equalsIgnoreCase(loginType)) {
                    loginTypeStr = getResources().getString(R.string.userinfo_third_qq);
                    loginTypeIconRes = R.mipmap.ic_userinfo_third_qq;
                }
                loginTypeView.setText(loginTypeStr);
                loginTypeIcon.setImageResource(loginTypeIconRes);
            }
            String displayId = UserInfoManager.getInstance().getDisplayId();
            // An empty display id leaves whatever text the view already had.
            if (!TextUtils.isEmpty(displayId)) {
                userIdView.setText(displayId);
            }
            vipView.setText(getString(userInfoBean.isVip() ? R.string.user_info_vip_status_yes :  R.string.user_info_vip_status_no));
            vipView.setSelected(userInfoBean.isVip());
            // With payment off the VIP row is hidden. With payment on it shows for members,
            // otherwise only once the trial is finished, and any exception while checking forces
            // it visible.
            if (new PayEntryHelper().isPayOpen()) {//支付开关
                try {
                    if (VipInfoManager.getInstance().getVipInfo().isVip) {//已经是会员了，直接使用会员中心获取的数据
                        vipLayout.setVisibility(View.VISIBLE);
                    } else {
                        vipLayout.setVisibility(OperationModelManager.getInstance().isTrialFinished() ? View.VISIBLE : View.GONE);
                    }
                } catch (Throwable throwable) {
                    //出现异常一律显示
                    vipLayout.setVisibility(View.VISIBLE);
                }
            } else {
                vipLayout.setVisibility(View.GONE);
            }
            nameView.setText(userInfoBean.getUserName());
            // A non-empty URL is loaded asynchronously by Glide; otherwise the default header
            // image is set at once.
            if (!TextUtils.isEmpty(userInfoBean.getIconUrl())) {
                Glide.with(activity).load(userInfoBean.getIconUrl()).into(avatarView);
            } else {
                avatarView.setImageResource(R.mipmap.ic_user_info_header_default);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts a reload and redraws at once from the cache; when the reload emits,
        // onUserInfoChanged redraws again.
        userInfoViewModel.loadUserInfo();
        refreshUserInfo();
        setStatusBarDarkFont();
    }

    private void observeViewModels() {
        //绑定成功回调
        bindPhoneViewModel.ready.observe(getViewLifecycleOwner(), this::onBindPhoneChanged);
        userInfoViewModel.userInfo.observe(getViewLifecycleOwner(), this::onUserInfoChanged);

        //监听更新头像
        getParentFragmentManager().setFragmentResultListener("preview_head", this, this::onPreviewHeadResult);
        //监听更新昵称
        getParentFragmentManager().setFragmentResultListener("update_name", this, this::onUpdateNameResult);
        //监听手机号一键登录或验证码登录结果
        bindPhoneHelper.quickLoginResult.observe(getViewLifecycleOwner(), this::onQuickLoginResult);
        //监听绑定第三方结果
        bindPhoneHelper.bindPhoneResult.observe(getViewLifecycleOwner(), this::onBindPhoneResult);
        //核心库登录状态变化监听监听
        loginStateListener = this::dismissLoginPage;
        // This adds one listener per created view; onDestroyView removes it again.
        LoginManager.getInstance().addLogoutListener(loginStateListener);
    }

    private void onBindPhoneChanged(Boolean aBoolean) {
        QLog.error(TAG, "activityBindPhoneSuccessCallback : " + aBoolean + "---oneKeyLoginManager: " + (oneKeyLoginHelper == null) + (oneKeyLoginHelper != null && oneKeyLoginHelper.getAuthHelper() == null));
        // A null value means nothing is pending or it was already handled. A false value is only
        // cleared, and a true value closes the one-key page, shows a toast and redraws.
        if (aBoolean != null) {
            if (aBoolean) {
                if (oneKeyLoginHelper != null && oneKeyLoginHelper.getAuthHelper() != null) {
                    oneKeyLoginHelper.getAuthHelper().quitLoginPage();
                    oneKeyLoginHelper.getAuthHelper().hideLoginLoading();
                    QLog.error(TAG, "activityBindPhoneSuccessCallback :quitLoginPage ");
                }
                ToastUtils.show(activity, getResources().getString(R.string.bind_phone_success));
                refreshUserInfo();
            }
            // Reset so that a later observer, such as a recreated view, does not replay the same
            // outcome.
            bindPhoneViewModel.ready.postValue(null);
        }
    }

    private void onPreviewHeadResult(String requestKey, Bundle result) {
        String newHead = result.getString("cropHeadPath");
        // Restores the toolbar colour and dark status bar font that previewHead switched away
        // from. This runs even when no new image path came back.
        setToolbarBackgroundColor(ContextCompat.getColor(activity, R.color.login_color_white_F0F1F3));
        setStatusBarDarkFont();
        if (!TextUtils.isEmpty(newHead)) {
            // Shows the cropped file right away, then reloads so the cached profile catches up.
            Glide.with(activity).load(newHead).into(avatarView);
            userInfoViewModel.loadUserInfo();
        }
    }

    private void onUpdateNameResult(String requestKey, Bundle result) {
        String newName = result.getString("name");
        // Restores the toolbar styling even when the name is empty. Only a non-empty name updates
        // the view and triggers a reload.
        setToolbarBackgroundColor(ContextCompat.getColor(activity, R.color.login_color_white_F0F1F3));
        setStatusBarDarkFont();
        if (!TextUtils.isEmpty(newName)) {
            nameView.setText(newName);
            userInfoViewModel.loadUserInfo();
        }
    }

    private void onQuickLoginResult(Object o) {
        if (o != null) {
            // Any non-null result, success or failure, closes the one-key page and the loading
            // state first.
            if (oneKeyLoginHelper != null && oneKeyLoginHelper.getAuthHelper() != null) {
                oneKeyLoginHelper.getAuthHelper().hideLoginLoading();
                oneKeyLoginHelper.getAuthHelper().quitLoginPage();
            }
            dismissLoading();
            if (o instanceof ApiException) {
                ApiException apiException = (ApiException) o;
                int errorCode = apiException.getCode();
                String errorMsg = getResources().getString(R.string.bind_phone_check_verification_code_error);
                // 502 opens the default repeat dialog and 633 toasts the server message. 631 opens
                // the repeat dialog for the verification-code type. Any other code toasts the
                // generic text with the code appended, e.g. code 500 gives "<text> code : 500".
                if (errorCode == 502) {//手机号已被绑定
                    BindPhoneRepeatDialog bindPhoneRepeatDialog = new BindPhoneRepeatDialog();
                    bindPhoneRepeatDialog.show(getChildFragmentManager(), "BindPhoneRepeatDialog");
                } else if (errorCode == 633) {//当前账号已绑定了其它手机号，提示异常信息
                    ToastUtils.show(activity, apiException.getMessage());
                } else if (errorCode == 631) { //当前第三方账号与手机号已绑定过
                    BindPhoneRepeatDialog bindPhoneRepeatDialog = BindPhoneRepeatDialog.newInstance3(LoginType.PHONE_VERIFICATION_CODE);
                    bindPhoneRepeatDialog.show(getChildFragmentManager(), "BindPhoneRepeatDialog");
                } else {
                    errorMsg += " code : " + errorCode;
                    ToastUtils.show(activity, errorMsg);
                }
            } else {
                // Any non-exception value counts as success and only triggers a reload; the redraw
                // follows from the userInfo observer.
                userInfoViewModel.loadUserInfo();
            }
            // Cleared after handling, for every result, so a recreated view does not show the same
            // dialog or toast again.
            bindPhoneHelper.quickLoginResult.postValue(null);
        }
    }

    private void onBindPhoneResult(Object o) {
        if (o != null) {
            // Closes the loading that showBindThirdDialog started before calling bindThird.
            dismissLoading();
            if (o instanceof ApiException) {
                ApiException apiException = (ApiException) o;
                onBindThirdError(apiException, pendingLoginType);
            } else {
                QLog.debug(TAG, "绑定成功");
                onBindThirdSuccess();
            }
            // postValue queues the clear onto the main thread, so it takes effect after this
            // callback returns.
            bindPhoneHelper.bindPhoneResult.postValue(null);
        }
    }

    private void dismissLoginPage() {
        // Called by LoginManager on logout; it skips the work when the activity is gone or
        // finishing, and when no one-key page was ever opened.
        if (activity != null && !activity.isFinishing()) {
            if (oneKeyLoginHelper != null && oneKeyLoginHelper.getAuthHelper() != null) {
                oneKeyLoginHelper.getAuthHelper().quitLoginPage();
                oneKeyLoginHelper.getAuthHelper().hideLoginLoading();
            }
        }
    }

    private void onUserInfoChanged(UserInfoBean userInfoBean) {
        if (userInfoBean != null) {
            refreshUserInfo();
        }
    }

    /**
     * Despite its role at view creation, this only sets the title, looks up the views and wires
     * their listeners; it does not handle navigation.
     */
    private void onNavigationClick(@NonNull View view) {
        setToolbarTitle((getString(R.string.user_info_title)));
        nameView = view.findViewById(R.id.tv_user_name);
        vipView = view.findViewById(R.id.tv_vip);
        loginTypeLayout = view.findViewById(R.id.layout_login_type);
        loginTypeView = view.findViewById(R.id.tv_login_type);
        phoneView = view.findViewById(R.id.tv_number);
        unbindPhoneIcon = view.findViewById(R.id.ic_login_unbind_phone);
        avatarView = view.findViewById(R.id.iv_user_icon);
        userIdView = view.findViewById(R.id.tv_userid);
        view.findViewById(R.id.layout_safe_center).setOnClickListener(this);
        bindPhoneLayout = view.findViewById(R.id.layout_bind_phone);
        bindPhoneLayout.setOnClickListener(this);
        vipLayout = view.findViewById(R.id.layout_to_vip);
        loginTypeIcon = view.findViewById(R.id.iv_login_type);
        vipLayout.setOnClickListener(this);
        view.findViewById(R.id.tv_outlogin).setOnClickListener(this);
        view.findViewById(R.id.layout_head).setOnClickListener(this);
        view.findViewById(R.id.layout_name).setOnClickListener(this);
        loginTypeLayout.setOnClickListener(this);
        // A long press copies the user id as shown on screen.
        userIdView.setOnLongClickListener(this::copyUserId);
    }

    private boolean copyUserId(View view) {
        ClipboardManager clipboard = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("text", userIdView.getText());
        clipboard.setPrimaryClip(clip);
        ToastUtils.show(activity, "已复制");
        // Returning true consumes the long press, so no regular click follows it.
        return true;
    }

    @Override
    public void onClick(View v) {
        //防抖
        if (!ClickUtils.isClickAllowed(v)) {
            return;
        }
        int id = v.getId();
        if (id == R.id.layout_safe_center) {//个人安全中心
            checkVipEntrance();
        } else if (id == R.id.layout_bind_phone) {//绑定意一键登录或绑定手机号
            boolean enableYiKeLogin = activity.getResources().getBoolean(R.bool.enable_phone_one_click);
            // Order matters here. An already bound phone opens the bind-info screen regardless of
            // the one-click flag, and only an unbound phone checks the flag.
            if (PhoneBindHelper.isPhoneBound()) {//已经绑定了手机号，跳转到绑定信息界面
                startBindInfo(LoginType.PHONE_VERIFICATION_CODE);
            } else if (!enableYiKeLogin) {//没有打开移动认证页面使用绑定手机号界面
                BindPhoneActivity.launch(activity, "bind");
            } else {//打开移动认证从新绑定界面
                createVipEntrance();
            }
        } else if (id == R.id.layout_to_vip) {//会员
            getPageName();
        } else if (id == R.id.tv_outlogin) {//退出登录
            navigateBack();
        } else if (id == R.id.layout_head) {//更新头像
            previewHead();
        } else if (id == R.id.layout_name) {//更新昵称
            editName();
        } else if (id == R.id.layout_login_type) {//更换登录方式
            // The whole branch does nothing unless one-click phone login is enabled in resources.
            boolean enableYiKeLogin = activity.getResources().getBoolean(R.bool.enable_phone_one_click);
            if (!enableYiKeLogin) {
                return;
            }
            // isPhoneBound tests the third-party login type. A non-empty type opens bind info only
            // for an exact "wx" or "qq", compared with case, unlike the display code. Other values
            // do nothing, and an empty type offers third-party binding.
            if (isPhoneBound()) {
                UserInfoBean userInfoBean = UserInfoManager.getInstance().toUserInfoBean();
                String thirdType = userInfoBean.getThirdType();
                if ("wx".equals(thirdType)) {
                    startBindInfo(LoginType.WEIXIN);
                } else if ("qq".equals(thirdType)) {
                    startBindInfo(LoginType.QQ);
                }
            } else {
                showBindThirdDialog();
            }
        }
    }

    private void previewHead() {
        UserInfoBean userInfoBean = UserInfoManager.getInstance().toUserInfoBean();
        if (userInfoBean == null) {
            return;
        }
        Fragment fragment = HeadPreviewFragment.newInstance(userInfoBean.getIconUrl());
        // Replaces this fragment in the container and adds the step to the back stack; the result
        // comes back via the "preview_head" listener.
        checkFragmentAttached(fragment);
        // Delayed by 250 ms, presumably so the light status bar and dark toolbar colour apply
        // while the preview's slide transition runs; the result handler undoes them.
        avatarView.postDelayed(new Runnable() {
            @Override
            public void run() {
                setStatusBarLightFont();
                setToolbarBackgroundColor(ContextCompat.getColor(activity, R.color.color_select_pic_view_top_bg));
            }
        }, 250);
    }

    private void checkFragmentAttached(Fragment fragment) {
        // The four animations are, in order, enter, exit, pop-enter and pop-exit, so going back
        // slides the other way.
        getParentFragmentManager()
                .beginTransaction()
                // 设置转场动画
                .setCustomAnimations(
                        R.anim.slide_in_right,
                        R.anim.slide_out_left,
                        R.anim.slide_in_left,
                        R.anim.slide_out_right
                )
                // 替换当前 Fragment
                .replace(R.id.container, fragment)
                // 添加到回退栈以便返回
                .addToBackStack(null)
                .commit();
    }

    private void editName() {
        // Renaming needs a bound phone; otherwise a tip shows for 2000 ms and no editor opens.
        if (!PhoneBindHelper.isPhoneBound()) {
            TipManager.newBuilder(activity).setTipText(getResources().getString(R.string.login_unbind_phone_tips)).setDuration(2000L).show();
            return;
        }
        UserInfoBean userInfoBean = UserInfoManager.getInstance().toUserInfoBean();
        if (userInfoBean == null) {
            return;
        }
        // The returned editor fragment is built from the current name and reports back through the
        // "update_name" result key.
        checkFragmentAttached(UpdateNameFragment.handlePermissionResult(userInfoBean.getUserName()));
    }

    private void startBindInfo(LoginType loginType) {
        BindInfoActivity.launch(activity, loginType);
    }

    private void showBindThirdDialog() {
        BindThirdDialog bindThirdDialog = BindThirdDialog.newInstance();
        bindThirdDialog.setResultCallback(new BindThirdDialog.BindThirdCallback() {
            @Override
            public void onCancel() {
                QLog.debug(TAG, "bindThird 取消");
            }

            @Override
            public void onSuccess(LoginParams loginParams, LoginType loginType) {
                // Skips starting the bind when the activity is gone or finishing, since the dialog
                // can report after the screen is closing.
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                showLoading();
                pendingLoginType = loginType;
                // The outcome is not returned here; it arrives later through the bindPhoneResult
                // observer.
                bindPhoneHelper.bindThird(loginParams);
            }

            @Override
            public void onError(Throwable throwable, LoginType loginType) {
                // Dialog-side failures share the same handler as server-side bind failures.
                onBindThirdError(throwable, loginType);
            }
        });
        bindThirdDialog.show(getChildFragmentManager(), "BindThirdDialog");
    }

    private void onBindThirdSuccess() {
        QLog.debug(TAG, "bindThirdSuccess");
        ToastUtils.show(activity, getString(R.string.bind_third_success));
        refreshUserInfo();
    }

    private void onBindThirdError(Throwable throwable, LoginType loginType) {
        // Shows nothing when the activity is gone or finishing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (throwable instanceof ApiException) {
            ApiException apiException = (ApiException) throwable;
            int errorCode = apiException.getCode();
            QLog.debug(TAG, "绑定失败 code : " + errorCode + " msg : " + apiException.getMessage());
            // Both 635 and 631 open the repeat dialog for the given login type. Other ApiException
            // codes toast the code and message, and non-API errors append the message directly to
            // the generic text.
            if (errorCode == 635 || errorCode == 631) { //当前第三方账号与手机号已绑定过
                BindPhoneRepeatDialog bindPhoneRepeatDialog = BindPhoneRepeatDialog.newInstance3(loginType);
                bindPhoneRepeatDialog.show(getChildFragmentManager(), "BindPhoneRepeatDialog");
            } else {
                ToastUtils.show(activity, getResources().getString(R.string.qnet_bind_third_error) + " code : " + errorCode + " msg : " + throwable.getMessage());
            }
        } else {
            ToastUtils.show(activity, getResources().getString(R.string.qnet_bind_third_error) + throwable.getMessage());
        }
    }

    private boolean isPhoneBound() {
        // Only reads the stored third-party login type; it does not look at the phone number.
        String thirdType = UserInfoManager.getInstance().getThirdLoginType();
        return !TextUtils.isEmpty(thirdType);
    }

    /**
     * 跳转到安全中心
     */
    public void checkVipEntrance() {
        QLog.debug(TAG, "toSafeCenter");
        // Navigates to the safe-center destination in the nav graph.
        getNavController().navigate(R.id.showSafeCenterFragment);
    }

    /**
     * 跳转到绑定手机号界面
     */
    public void createVipEntrance() {
        QLog.debug(TAG, "toBindPhone");
        // A fresh helper replaces any earlier one, so later close and hide calls target this
        // attempt.
        oneKeyLoginHelper = new OneKeyLoginHelper(activity);
        TokenResultListener listener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                Log.d(TAG, "onTokenSuccess");
                // Loading is hidden on every token callback. A code other than exactly "600000",
                // or an empty token, leaves the auth page open with no further action.
                oneKeyLoginHelper.getAuthHelper().hideLoginLoading();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String code = jsonObject.optString("code");
                    String token = jsonObject.optString("token");
                    if ("600000".equals(code) && !TextUtils.isEmpty(token)) {
                        QLog.debug(TAG, "登录成功, 拿到token ");
                        oneKeyLoginHelper.getAuthHelper().quitLoginPage();
                        // The bind result comes back through quickLoginResult, which closes the
                        // page and handles errors.
                        bindPhoneHelper.bindWithToken(token);
                    }
                } catch (JSONException e) {
                    QLog.debug(TAG, "一键登录绑定失败 : " + e.getMessage());
                    // Skips the toast while the activity is finishing, but the auth page is still
                    // closed.
                    if (!activity.isFinishing()) {
                        ToastUtils.show(activity, "一键绑定失败 : " + e.getMessage());
                    }
                    e.printStackTrace();
                    oneKeyLoginHelper.getAuthHelper().quitLoginPage();
                }
            }


            @Override
            public void onTokenFailed(String s) {
                Log.d(TAG, "onTokenFailed : " + s);
                OneKeyLoginHelper.parseErrorMessage(s);
                // When no token is available it falls back to the manual bind-phone screen, then
                // closes the one-key page.
                BindPhoneActivity.launch(activity, "bind");
                oneKeyLoginHelper.getAuthHelper().hideLoginLoading();
                oneKeyLoginHelper.getAuthHelper().quitLoginPage();
            }
        };
        oneKeyLoginHelper.requestLoginToken(listener, "bind");
    }

    /**
     * 跳转到支付页
     */
    public void getPageName() {
        QLog.debug(TAG, "toVipPage");
        PayEntryHelper payEntryHelper = new PayEntryHelper();
        // Each tap builds a new PayEntryHelper and hands it the activity to open the payment
        // entry.
        payEntryHelper.onEntryClicked(activity);
    }

    public void navigateBack() {
        QLog.debug(TAG, "outLogin");
        // Leaves only after the user confirms in the exit dialog.
        LoginExitManager.getInstance().showExitDialog(activity, new LoginExitManager.LoginExitListener() {
            @Override
            public void onLoginExit() {
                onBackPressed2();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the listener added in observeViewModels so LoginManager no longer calls back
        // into a view that has been torn down.
        LoginManager.getInstance().removeLogoutListener(loginStateListener);
    }

    @Override
    public String getPagePrefix() {
        return "用户信息页面";
    }
}
