/*
 * Shows the signed-in user's avatar and nickname, or a placeholder with a sign-in prompt, and
 * opens the user-info page or the login screen when tapped. The constructor inflates the layout,
 * finds the child views, then registers four listeners: a forever-observer on the app config
 * LiveData, plus listeners on three login singletons. Every listener just calls refreshView, which
 * redraws from the current UserInfoManager state rather than from the event data. Because these
 * registrations outlive the view, the owner must call unregisterObservers when the view is no
 * longer used.
 */
package com.pridelor.libbase.login.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.pridelor.libbase.BaseApplication;
import com.pridelor.libbase.http.entity.AppConfigEntity;
import com.pridelor.libbase.login.LoginActivity;
import com.pridelor.libbase.login.LoginExitManager;
import com.pridelor.libbase.login.LoginManager;
import com.pridelor.libbase.login.LoginEventHub;
import com.pridelor.libbase.login.R;
import com.pridelor.libbase.login.UserInfoManager;
import com.pridelor.libbase.login.adapter.EmptyLoginCallback;
import com.pridelor.libbase.utilcode.util.ClickUtils;

/**
 * 用户信息
 */
public class UserInfoView extends ConstraintLayout {
    private TextView tvNickname;
    /**
     * 用户头像
     */
    private ImageView ivAvatar;
    private ImageView ivHeadRight;
    private TextView tvUnloginHint;

    /**
     * The listener instances are kept in fields so unregisterObservers can remove exactly the
     * objects that were registered; a freshly built lambda would not match.
     */
    private Observer<AppConfigEntity> loginObserver;
    private EmptyLoginCallback userInfoListener;
    private LoginExitManager.LoginExitListener loginStateListener;
    private LoginEventHub.LoginListener profileListener;

    /**
     * Set only from the app config. While true, taps are ignored and the view shows a generic
     * welcome instead of user data. It stays false until a config with a non-empty hidesSwitch
     * arrives.
     */
    private boolean hidesLogin;
    /**
     * Read only in the logged-out branch of refreshView.
     */
    private boolean showUnloginHint = false;

    public UserInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // Passing attachToRoot true makes the inflated children part of this layout, so the
        // findViewById calls below search this view.
        LayoutInflater.from(context).inflate(R.layout.qnet_view_user_info, this, true);

        ivAvatar = findViewById(R.id.iv_avatar);
        tvNickname = findViewById(R.id.tv_username);
        ivHeadRight = findViewById(R.id.iv_head_right);
        tvUnloginHint = findViewById(R.id.tv_unlogin_hint);

        // If the config LiveData already holds a value, observeForever delivers it at once, which
        // may trigger the first refreshView. Otherwise the layout defaults show until a listener
        // fires or refresh() is called.
        registerObservers();
        setOnClickListener(this::onViewClicked);
    }

    private void onViewClicked(View view) {
        // ClickUtils throttles repeated taps; a tap it rejects is dropped.
        if (!ClickUtils.isClickAllowed(view)) {
            return;
        }

        if (hidesLogin) {
            return;
        }

        // Login state is read at tap time, not taken from what is currently displayed.
        if (UserInfoManager.getInstance().toUserInfoBean().isLogin()) {
            LoginManager.getInstance().openUserInfoPage(getContext());
        } else {
            LoginActivity.startLogin(getContext(), "login");
        }
    }

    private void registerObservers() {
        loginObserver = new Observer<AppConfigEntity>() {
            @Override
            public void onChanged(AppConfigEntity entity) {
                applyConfig(entity);
            }

            // A null entity or an empty hidesSwitch leaves hidesLogin unchanged and skips the
            // redraw. The match is a substring test: "pay,login" sets it true, while "pay" sets it
            // false.
            public void applyConfig(AppConfigEntity entity) {
                if (entity != null) {
                    String hidesSwitch = entity.getHidesSwitch();
                    if (!TextUtils.isEmpty(hidesSwitch)) {
                        hidesLogin = hidesSwitch.contains("login");
                        refreshView();
                    }
                }
            }
        };
        ((BaseApplication) BaseApplication.getApp()).getBaseViewModel().appConfigLiveData.observeForever(loginObserver);

        userInfoListener = new EmptyLoginCallback() {
            @Override
            public void onMessage(String message) {
                refreshView();
            }
        };
        LoginManager.getInstance().addMessageListener(userInfoListener);

        // Both lambdas ignore the event and simply redraw from the current state.
        loginStateListener = () -> refreshView();
        LoginExitManager.getInstance().addListener(loginStateListener);

        profileListener = () -> refreshView();
        LoginEventHub.getInstance().addLoginListener(profileListener);
    }

    private void refreshView() {
        // The avatar and nickname are required here; the hint and arrow views are optional and are
        // null-checked where they are used.
        if (tvNickname == null) return;
        if (ivAvatar == null) return;

        // This branch leaves the hint and arrow visibility as they were last set.
        if (hidesLogin) {
            ivAvatar.setImageResource(R.mipmap.qnet_avatar_placeholder);
            tvNickname.setText("欢迎使用");
        } else {
            // Stops before the Glide call, because Glide rejects loads started for a destroyed
            // Activity.
            if (ivAvatar.getContext() instanceof Activity) {
                if (((Activity) ivAvatar.getContext()).isDestroyed()) {
                    return;
                }
            }

            if (UserInfoManager.getInstance().toUserInfoBean().isLogin()) {
                if (tvUnloginHint != null) {
                    tvUnloginHint.setVisibility(View.GONE);
                }
                // With a non-empty icon URL, Glide loads it circle-cropped and shows the
                // placeholder until it arrives; an empty URL just shows the placeholder.
                if (!TextUtils.isEmpty(UserInfoManager.getInstance().toUserInfoBean().getIconUrl())) {
                    ((RequestBuilder) Glide.with(ivAvatar.getContext())
                            .load(UserInfoManager.getInstance().toUserInfoBean().getIconUrl())
                            .circleCrop())
                            .apply(new RequestOptions().placeholder(R.mipmap.qnet_avatar_placeholder))
                            .into(ivAvatar);
                } else {
                    ivAvatar.setImageResource(R.mipmap.qnet_avatar_placeholder);
                }
                // The nickname comes from getUserName on the manager, not from the bean used
                // above.
                tvNickname.setText(UserInfoManager.getInstance().getUserName());
                if (ivHeadRight != null) {
                    ivHeadRight.setVisibility(View.VISIBLE);
                }
            } else {
                ivAvatar.setImageResource(R.mipmap.qnet_avatar_placeholder);
                tvNickname.setText("点击登录");
                if (tvUnloginHint != null) {
                    // The hint appears only when the user is logged out and
                    // setShowUnloginHint(true) has been called.
                    tvUnloginHint.setVisibility(showUnloginHint ? View.VISIBLE : View.GONE);
                }
                if (ivHeadRight != null) {
                    ivHeadRight.setVisibility(View.GONE);
                }
            }
        }
    }

    public void refresh() {
        refreshView();
    }

    /**
     * Removes the exact instances registered in registerObservers. Until this runs, the LiveData
     * and the three singletons keep references to this view.
     */
    public void unregisterObservers() {
        if (loginObserver != null) ((BaseApplication) BaseApplication.getApp()).getBaseViewModel().appConfigLiveData.removeObserver(loginObserver);
        if (userInfoListener != null) LoginManager.getInstance().removeMessageListener(userInfoListener);
        if (loginStateListener != null) LoginExitManager.getInstance().removeListener(loginStateListener);
        if (profileListener != null) LoginEventHub.getInstance().removeLoginListener(profileListener);
    }

    /**
     * Applies immediately by redrawing.
     */
    public void setShowUnloginHint(boolean showUnloginHint) {
        this.showUnloginHint = showUnloginHint;

        refreshView();
    }

    /**
     * These getters expose the child views so owners can restyle them.
     */
    public TextView getTvNickname() {
        return tvNickname;
    }

    public ImageView getIvAvatar() {
        return ivAvatar;
    }

    public ImageView getIvHeadRight() {
        return ivHeadRight;
    }
}
