/*
 * Shows a bottom dialog offering WEIXIN or QQ sign-in, used to collect third-party account details
 * for binding. Both buttons share one 700 ms debounce and then call login. login records the
 * chosen type, checks that the platform app is available and starts LoginManager's login with a
 * callback. On completion the callback closes the dialog, builds LoginParams from the returned map
 * and hands them, with the recorded type, to the BindThirdCallback. Error and cancel are forwarded
 * to the callback and also close the dialog; without a callback set through setResultCallback,
 * results are dropped.
 */
package com.pridelor.libbase.login.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridelor.libbase.PermissionDialogFragment;
import com.pridelor.libbase.login.LoginManager;
import com.pridelor.libbase.login.R;
import com.pridelor.libbase.login.callback.LoginCallback;
import com.pridelor.libbase.login.config.LoginType;
import com.pridelor.libbase.login.http.entity.bean.LoginParams;
import com.pridelor.libbase.login.ui.bindphone.BindPhoneViewModel;
import com.pridelor.libbase.qlog.QLog;
import com.pridelor.libbase.utils.ToastUtils;

import java.util.Map;

public class BindThirdDialog extends PermissionDialogFragment {
    private static final String LOG_TAG = "BindThirdDialogTAG";

    /**
     * Receives the outcome. While it is null, every result is ignored apart from closing the
     * dialog.
     */
    private BindThirdCallback resultCallback;

    private BindPhoneViewModel bindPhoneViewModel;

    public static BindThirdDialog newInstance() {
        return new BindThirdDialog();
    }

    /**
     * login sets this to the button's type; onComplete reports this field rather than the type
     * argument it receives.
     */
    private LoginType loginType;

        /**
         * Time of the last accepted click, shared by both login buttons, so a tap on either one
         * blocks the other for CLICK_INTERVAL_MS.
         */
        private long lastClickTime;
    private static final long CLICK_INTERVAL_MS = 700L;

    @Override
    protected void onInitData() {
        bindPhoneViewModel = getViewModel(BindPhoneViewModel.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_bind_third;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
       super.onViewCreated(view, savedInstanceState);
       checkArguments();

        //微信登录
        view.findViewById(R.id.tv_login_weixin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentTimeMillis = System.currentTimeMillis();
                // Example: the last accepted click was at 10000 ms and this one comes at 10500 ms;
                // 500 < 700, so it is dropped and lastClickTime is not updated. A click at 10700
                // ms passes.
                if (currentTimeMillis - lastClickTime < CLICK_INTERVAL_MS) {
                    return;
                }
                lastClickTime = currentTimeMillis;
                login(LoginType.WEIXIN);
            }
        });
       //QQ登录
       view.findViewById(R.id.tv_login_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis - lastClickTime < CLICK_INTERVAL_MS) {
                    return;
                }
                lastClickTime = currentTimeMillis;
                login(LoginType.QQ);
            }
        });
        //取消点击
        view.findViewById(R.id.iv_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // getDialog is null when the fragment is not shown as a dialog. Setting width to
        // MATCH_PARENT in onResume, once the window exists, makes the bottom dialog span the
        // screen width.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(attributes);
        }
    }

    private void checkArguments() {
    }

    /**
     * 微信、QQ登录
     */
    private void login(LoginType loginType) {
        QLog.debug(LOG_TAG, "login : " + loginType.toString());
        this.loginType = loginType;
        // Returns with a toast when the platform app is unavailable; no LoginManager callback
        // runs, so resultCallback hears nothing in this case.
        if (!LoginManager.getInstance().isPlatformAvailable(activity, loginType)) {
            ToastUtils.show(activity, "尚未安装此应用！");
            return;
        }
        LoginManager.getInstance().login(activity, loginType, new LoginCallback() {
                @Override
                public void onStart(LoginType type) {
                    QLog.debug(LOG_TAG, "onStart");
                }

                @Override
                public void onComplete(LoginType type, int action, Map<String, String> map) {
                    QLog.debug(LOG_TAG, "onComplete");
                    // Reads the keys name, iconurl, openid and unionid from the returned map; a
                    // missing key gives null.
                    String nickname = map.get("name");
                    String headimgurl = map.get("iconurl");
                    String wxuuidtoken = map.get("openid");
                    String wxuuid = map.get("unionid");
                    // WEIXIN and WEIXIN_CODE leave thirdType empty, QQ and QQ_CODE set it to qq,
                    // and any other type also leaves it empty.
                    String thirdType = "";
                    if (type == LoginType.WEIXIN_CODE || type == LoginType.WEIXIN) {
                        thirdType = "";
                    } else if (type == LoginType.QQ_CODE || type == LoginType.QQ) {
                        thirdType = "qq";
                    }
                    if (nickname == null) {
                        nickname = "";
                    }
                    if (headimgurl == null) {
                        headimgurl = "";
                    }
                        // The dialog closes before the check, so a result without unionid or
                        // openid closes it with no callback at all.
                        dismissAllowingStateLoss();
                        if(TextUtils.isEmpty(wxuuid) || TextUtils.isEmpty(wxuuidtoken))return;
                        LoginParams loginParams = LoginParams.open(wxuuidtoken, wxuuid, headimgurl, nickname, thirdType);
                        if (resultCallback != null) {
                            resultCallback.onSuccess(loginParams, BindThirdDialog.this.loginType);
                        }
                }

                @Override
                public void onError(LoginType type, int action, Throwable t) {
                    QLog.debug(LOG_TAG, "onError : " + t.getMessage());
                    if (resultCallback != null) {
                        resultCallback.onError(t,type);
                    }
                    // The error is forwarded before the dialog closes, and t.getMessage above may
                    // be null without failing, since it is only concatenated.
                    dismissAllowingStateLoss();
                }

                @Override
                public void onCancel(LoginType type, int action) {
                    QLog.debug(LOG_TAG, "onCancel");
                    if (resultCallback != null) {
                        resultCallback.onCancel();
                    }
                    dismissAllowingStateLoss();
                }

                @Override
                public void onFinish() {

                }

            }
        );
    }

    @Override
    public String getPageGroup() {
        return "绑定手机更换弹窗";
    }

    @Override
    protected int getWindowGravity() {
        // Anchors the dialog to the bottom of the screen; together with the full width set in
        // onResume it spans the bottom edge.
        return Gravity.BOTTOM;
    }

    public void setResultCallback(BindThirdCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    /**
     * Outcome of the bind flow. onSuccess carries the type recorded from the button, while onError
     * carries the type passed in by the login callback.
     */
    public interface BindThirdCallback {

        void onCancel();

        void onSuccess(LoginParams loginParams, LoginType loginType);

        void onError(Throwable t,LoginType loginType);
    }
}
