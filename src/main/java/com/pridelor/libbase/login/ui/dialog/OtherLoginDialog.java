/*
 * Offers other sign-in channels in a bottom dialog (WEIXIN, QQ, and WEIXIN_CODE for the QR-code
 * entry) and binds the resulting third-party account through LoginViewModel. A click passes
 * ClickUtils throttling and reaches handleLogin. If the agree argument was false, handleLogin
 * stores the channel and opens an AgreementDialog, whose onAgree later runs it. Otherwise it calls
 * doLogin, which reports events through DataReporter, checks the platform app for channels other
 * than the code ones and starts LoginManager's login. onComplete turns the returned map into
 * LoginParams for bindUser, while error, cancel and finish close the dialog under per-channel
 * rules.
 */
package com.pridelor.libbase.login.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridelor.libbase.PermissionDialogFragment;
import com.pridelor.libbase.data.DataReporter;
import com.pridelor.libbase.login.AgreementDialog;
import com.pridelor.libbase.login.LoginManager;
import com.pridelor.libbase.login.LoginViewModel;
import com.pridelor.libbase.login.R;
import com.pridelor.libbase.login.callback.LoginCallback;
import com.pridelor.libbase.login.config.LoginType;
import com.pridelor.libbase.login.error.SSOLoginError;
import com.pridelor.libbase.login.http.entity.bean.LoginParams;
import com.pridelor.libbase.qlog.QLog;
import com.pridelor.libbase.qlog.crashreport.CrashReporter;
import com.pridelor.libbase.utilcode.util.ClickUtils;
import com.pridelor.libbase.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 跳转到其他登录方式弹窗
 */
public class OtherLoginDialog extends PermissionDialogFragment implements View.OnClickListener {
    private static final String LOG_TAG = "OtherLoginDialog";

    /**
     * Obtained through getActivityViewModel; completeLogin calls bindUser on it.
     */
    private LoginViewModel loginViewModel;
    /**
     * Optional; handleLogin notifies it only on the agreed path.
     */
    private LoginTypeListener loginTypeListener;

    private LoginType loginType;
    /**
     * Whether the agreement has been accepted. It starts from the agree argument and becomes true
     * in onAgree.
     */
    private boolean agreed;
    /**
     * Holds the channel chosen while agreed was false, until onAgree runs it and resets it to
     * null.
     */
    private LoginType pendingLoginType;

    public static OtherLoginDialog newInstance(boolean agreed) {
        OtherLoginDialog dialog = new OtherLoginDialog();
        dialog.setBooleanArgument("agree", agreed);
        return dialog;
    }

    @Override
    protected void onInitData() {
        loginViewModel = getActivityViewModel(LoginViewModel.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_other_login;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The default of false means that a dialog created without the argument goes through the
        // agreement step first.
        agreed = getBooleanArgument("agree",false);
        getPageName();
        view.findViewById(R.id.ll_login_wx).setOnClickListener(this);
        view.findViewById(R.id.ll_login_qq).setOnClickListener(this);
        view.findViewById(R.id.ll_login_qrcode).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    private void getPageName(){
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(attributes);
        }
    }

    /**
     * The listener hears of the channel only after doLogin has started on the agreed path; the
     * not-agreed path and the not-installed return both skip it.
     */
    private void handleLogin(com.pridelor.libbase.login.config.LoginType channel){
        if(!agreed){
            pendingLoginType = channel;
            getOrCreateArguments();
            return;
        }
        QLog.debug(LOG_TAG, "login : " + channel.toString());
        this.loginType = channel;
        // QQ_CODE and WEIXIN_CODE skip the installed check; every other channel needs its app to
        // be available.
        if (com.pridelor.libbase.login.config.LoginType.QQ_CODE != channel && com.pridelor.libbase.login.config.LoginType.WEIXIN_CODE != channel
                && !LoginManager.getInstance().isPlatformAvailable(activity, channel)) {
            ToastUtils.show(activity, "尚未安装此应用！");
            return;
        }
        doLogin(channel);
        if(loginTypeListener!=null){
            loginTypeListener.onLoginTypeSelected(channel);
        }
    }

    /**
     * 微信、QQ、设备登录
     */
    private void doLogin(com.pridelor.libbase.login.config.LoginType channel) {
        QLog.debug(LOG_TAG, "login : " + channel.toString());
        // Reports the attempt before any channel check, so DEVICE attempts are reported too.
        DataReporter.report(activity, "");
        // DEVICE returns right after the report, starts no login and leaves the dialog open.
        if (com.pridelor.libbase.login.config.LoginType.DEVICE == channel) {
            return;
        } else if (com.pridelor.libbase.login.config.LoginType.QQ_CODE != channel && com.pridelor.libbase.login.config.LoginType.WEIXIN_CODE != channel) {
            // The installed check is repeated here because onAgree calls doLogin directly,
            // bypassing handleLogin. On failure this path also reports not_installed and closes
            // the dialog.
            if (!LoginManager.getInstance().isPlatformAvailable(activity, channel)) {
                ToastUtils.show(activity, "尚未安装此应用！");
                HashMap<String, Object> params = new HashMap<>();
                params.put("msg", "not_installed");
                DataReporter.report(activity, "", params);
                dismiss();
                return;
            }
        }
        LoginManager.getInstance().login(activity, channel, new LoginCallback() {
            @Override
            public void onStart(com.pridelor.libbase.login.config.LoginType type) {
                QLog.debug(LOG_TAG, "onStart");
            }

            @Override
            public void onComplete(com.pridelor.libbase.login.config.LoginType type, int action, Map<String, String> infos) {
                QLog.debug(LOG_TAG, "onComplete");
                HashMap<String, Object> params = new HashMap<>();
                params.put("type", type.toString());
                DataReporter.report(activity, "", params);
                String nickname = infos.get("name");
                String headimgurl = infos.get("iconurl");
                String wxuuidtoken = infos.get("openid");
                String wxuuid = infos.get("unionid");
                String thirdType = "";
                // WEIXIN and WEIXIN_CODE leave thirdType empty, QQ and QQ_CODE set it to qq, and
                // other types also leave it empty.
                if (type == com.pridelor.libbase.login.config.LoginType.WEIXIN_CODE || type ==  com.pridelor.libbase.login.config.LoginType.WEIXIN) {
                    thirdType = "";
                } else if (type ==  com.pridelor.libbase.login.config.LoginType.QQ_CODE || type ==  com.pridelor.libbase.login.config.LoginType.QQ) {
                    thirdType = "qq";
                }
                // completeLogin gives empty defaults only to nickname and avatar; openid and
                // unionid go into LoginParams exactly as returned.
                completeLogin(nickname, headimgurl, wxuuidtoken, wxuuid,thirdType);
            }

            @Override
            public void onError(com.pridelor.libbase.login.config.LoginType type, int action, Throwable e) {
                QLog.debug(LOG_TAG, "onError : " + e.getMessage());
                HashMap<String, Object> params = new HashMap<>();
                params.put("msg", e.getMessage());
                DataReporter.report(activity, "", params);
                // Besides the event report, each error goes to CrashReporter wrapped in
                // SSOLoginError, and its message is shown as a toast.
                CrashReporter.report(new SSOLoginError("第三方登录异常 : " + e.getMessage()));
                ToastUtils.show(activity, e.getMessage());
                // QQ_CODE and WEIXIN_CODE keep the dialog open on error and cancel, while other
                // channels close it; onFinish closes it whatever the channel.
                if (type != com.pridelor.libbase.login.config.LoginType.QQ_CODE && type != com.pridelor.libbase.login.config.LoginType.WEIXIN_CODE) {
                    dismiss();
                }
            }

            @Override
            public void onCancel(com.pridelor.libbase.login.config.LoginType type, int action) {
                QLog.debug(LOG_TAG, "onCancel");
                if (type != com.pridelor.libbase.login.config.LoginType.QQ_CODE && type != com.pridelor.libbase.login.config.LoginType.WEIXIN_CODE) {
                    dismiss();
                }
            }

            @Override
            public void onFinish() {
                dismiss();
            }
        });
    }


    private void completeLogin(String nickname, String headimgurl, String wxuuidtoken, String wxuuid, String thirdType) {
        QLog.debug(LOG_TAG, "登录成功"+"bindUuidAndUnionId");
        hideLoading();
        if (nickname == null) {
            nickname = "";
        }
        if (headimgurl == null) {
            headimgurl = "";
        }
        LoginParams loginParams = LoginParams.open(wxuuidtoken, wxuuid, headimgurl, nickname, thirdType);
        // Binds through the view model with a null second argument and the login source string;
        // this dialog does not handle the result itself.
        loginViewModel.bindUser(activity,null,"login",loginParams);
    }

    private void getOrCreateArguments() {
        // Opens the agreement dialog of type typeLogin on the activity's fragment manager.
        // onDisagree does nothing, so pendingLoginType stays set until the next click replaces it.
        AgreementDialog agreementDialog = AgreementDialog.handleSettingsResult(AgreementDialog.typeLogin);
        agreementDialog.setAgreementListener(new AgreementDialog.AgreementListener() {
            @Override
            public void onAgree() {
                // After agreement, the pending channel goes straight to doLogin and this dialog
                // closes at once; loginTypeListener is not called on this path.
                if(pendingLoginType!=null){
                    agreed = true;
                    doLogin(pendingLoginType);
                    pendingLoginType = null;
                    dismiss();
                }
            }

            @Override
            public void onDisagree() {

            }
        });
        agreementDialog.show(activity.getSupportFragmentManager(),"AgreementDialog");
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Throttled clicks are dropped before the id check, so the cancel button is throttled as
        // well.
        if(!ClickUtils.isClickAllowed(view))return;
        if(id == R.id.tv_cancel){
            dismissAllowingStateLoss();
        }else if (id == R.id.ll_login_wx){
            handleLogin(com.pridelor.libbase.login.config.LoginType.WEIXIN);
        }else if(id == R.id.ll_login_qq){
            handleLogin(com.pridelor.libbase.login.config.LoginType.QQ);
        }else if(id == R.id.ll_login_qrcode){
            // The QR-code entry maps to WEIXIN_CODE, which skips both installed checks.
            handleLogin(com.pridelor.libbase.login.config.LoginType.WEIXIN_CODE);
        }
    }

    @Override
    public String getPageGroup() {
        return "其他登录方式弹窗";
    }

    @Override
    protected int getWindowGravity() {
        return Gravity.BOTTOM;
    }

    public void setLoginTypeListener(LoginTypeListener loginTypeListener) {
        this.loginTypeListener = loginTypeListener;
    }

    public interface LoginTypeListener {
        void onLoginTypeSelected(com.pridelor.libbase.login.config.LoginType loginType);
    }
}
