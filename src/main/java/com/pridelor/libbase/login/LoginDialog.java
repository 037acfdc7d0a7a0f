/*
 * Builds and runs a login dialog fragment whose window style, width and layout depend on the
 * "type" argument, the flavor string in R.string.developer_path and two boolean resources.
 * onCreateDialog first fixes fullScreen, then picks a theme and inflates the layout from
 * getLayoutId, and hands the view to onViewInitialized to wire clicks and load the last-used login
 * hint. Login clicks pass through a throttle and an agreement checkbox; if the box is unticked,
 * the choice waits in selectedLoginType until the agreement dialog's onAgree replays it to the
 * LoginListener. Dismissal drops the login listener and fires the dismiss listener once.
 */
package com.pridelor.libbase.login;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.fragment.app.FragmentActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.pridelor.libbase.BaseActivity;
import com.pridelor.libbase.PermissionDialogFragment;
import com.pridelor.libbase.data.DataReporter;
import com.pridelor.libbase.event.LoginEventType;
import com.pridelor.libbase.login.config.LoginType;
import com.pridelor.libbase.login.event.LoginEventReporter;
import com.pridelor.libbase.login.utils.LoginCache;
import com.pridelor.libbase.qlog.QLog;
import com.pridelor.libbase.ui.browser.BrowserActivity;
import com.pridelor.libbase.utilcode.util.ClickUtils;
import com.pridelor.libbase.utils.AppUtils;
import com.pridelor.libbase.utils.ScreenUtils;

import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;

import qcom.common.QApiResult;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

public class LoginDialog extends PermissionDialogFragment implements View.OnClickListener {

    private static final String TAG = "";

    /**
     * The type stored here is read back in onCreateDialog and onViewInitialized; the values the
     * code reacts to are "splash_login", "login", "payLogin" and "checkVipLogin".
     */
    public static LoginDialog newInstance(String type) {
        LoginDialog fragment = new LoginDialog();
        fragment.setStringArgument("type", type);
        return fragment;
    }

    private LoginListener loginListener;
    private DismissListener dismissListener;
    /**
     * Copied from the "type" argument; decides the layout, whether the dialog can be cancelled,
     * and whether back and close are blocked.
     */
    private String loginType;
    /**
     * Read from R.bool.full_screen_login in onCreateDialog before the layout is chosen, so
     * getLayoutId and onStart only see the right value after that call.
     */
    private boolean fullScreen;

    private TextView loginTipView;
    private View wxLastView;
    private View qqLastView;
    private View phoneLastView;
    private View qrcodeLastView;
    /**
     * Login choice waiting for the agreement to be accepted; set before checkAgreement so that
     * onAgree can finish the login.
     */
    private LoginType selectedLoginType;
    /**
     * Tells the first onStart apart from later ones, so the exit-only animation is only set once
     * the dialog has been shown before.
     */
    private boolean hasShown = false;


    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setLoginListener(LoginListener loginListener) {
        this.loginListener = loginListener;
    }

    /**
     * 登录方式点击监听器
     */
    public interface LoginListener {
        /**
         * Called with the chosen LoginType once the agreement box is ticked, either straight from
         * a click or from the agreement dialog's onAgree; one-click phone login calls it without
         * that check.
         */
        void loginClick(LoginType loginType);
    }

    public interface DismissListener {
        /**
         * Fired once from onDismiss, after which the listener is cleared.
         */
        void onDismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        String flavor = getString(R.string.developer_path);
        // The two listed flavors and full-screen mode draw under the status bar, so the immersion
        // bar is set up on each start.
        if ("/fingerpixel".equals(flavor) || "/mengtuapp".equals(flavor) || fullScreen) {
            setupImmersionBar();
        }
        if (fullScreen && getDialog() != null && getDialog().getWindow() != null) {
            // On every start after the first in full-screen mode, the enter animation is swapped
            // for an exit-only style, so showing the dialog again does not replay the slide-in.
            if (hasShown) {
                // 再次显示时只保留退出动画
                getDialog().getWindow().setWindowAnimations(R.style.LoginFullScreenExitOnlyAnimStyle);
            }
            hasShown = true;
        }
    }

    /**
     * Its selected state is the only record of whether the agreement is accepted; checkAgreement
     * and both toggle handlers read or flip it.
     */
    private AppCompatImageButton checkBox;
    /**
     * Assigned in onCreateDialog before onViewInitialized runs, so the null check there passes and
     * the cancel and key rules are attached.
     */
    private Dialog dialog;

    protected int getLayoutId() {
        // Checked first: a splash login always gets the splash layout, whether or not full-screen
        // is on.
        if ("splash_login".equals(loginType)) {
            return R.layout.dialog_login_splash;
        }
        if (fullScreen) {
            // Inside full-screen mode, the OS-type check takes priority over the flavor switch.
            if ("".equals(AppUtils.getOsType(activity))) {
                return R.layout.dialog_login_full_screen_hmos;
            }
            String flavor = getString(R.string.developer_path);
            // For example, with fullScreen true, the OS check not matching and flavor "/qnet",
            // this returns dialog_login_full_screen_qnet; any other flavor gets
            // dialog_login_full_screen.
            switch (flavor) {
                case "/qnet":
                    return R.layout.dialog_login_full_screen_qnet;
                default:
                    return R.layout.dialog_login_full_screen;
            }
        } else {
            String flavor = getString(R.string.developer_path);
            switch (flavor) {
                case "/fingerpixel":
                    // Breaks out of the switch rather than returning, so this flavor reaches the
                    // dialog_login_finger return below.
                    break;
                case "/mengtuapp":
                    return R.layout.dialog_login_mengtu;
                default:
                    return R.layout.dialog_login;

            }
            return R.layout.dialog_login_finger;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        loginType = getStringArgument("type");
        String flavor = getString(R.string.developer_path);
        // Must be set before getLayoutId is called in the branches below, because the layout
        // choice depends on it.
        fullScreen = getResources().getBoolean(R.bool.full_screen_login);
        // Three window setups: full-width full-screen theme for splash or full-screen login; a
        // full-width full-screen or bottom-sheet theme when neither the "/wind" flavor nor the
        // centered-dialog flag applies; otherwise a centered AppCompat dialog 330 dp wide.
        if ("splash_login".equals(loginType) || fullScreen) {
            // 采用全屏弹框处理
            dialog = new Dialog(requireContext(), R.style.FullSreenDialogTheme);
            LayoutInflater inflater = requireActivity().getLayoutInflater();
            View view = LayoutInflater.from(requireContext()).inflate(getLayoutId(), null);
            onViewInitialized(view, savedInstanceState);
            dialog.setContentView(view);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
            if (fullScreen) {
                // Only full-screen mode gets the enter animation; onStart later swaps it for the
                // exit-only style.
                window.setWindowAnimations(R.style.LoginFullScreenAnimStyle);
            }

            // The status bar placeholder is optional per layout; when present, ImmersionBar sizes
            // it to the status bar height.
            statusBarView = view.findViewById(R.id.status_bar_view);
            if (statusBarView != null) {
                ImmersionBar.setStatusBarView(this, statusBarView);
            }
        } else if (!"/wind".equals(flavor)
            && !getResources().getBoolean(R.bool.login_center_dialog)) {
            // These two flavors get the full-screen theme at full width but without the enter
            // animation used above.
            if ("/fingerpixel".equals(flavor) || "/mengtuapp".equals(flavor)) {
                dialog = new Dialog(requireContext(), R.style.FullSreenDialogTheme);
                LayoutInflater inflater = requireActivity().getLayoutInflater();
                View view;
                if ("/mengtuapp".equals(flavor)) {
                    view = LayoutInflater.from(requireContext()).inflate(getLayoutId(), null);
                } else {
                    view = LayoutInflater.from(requireContext()).inflate(getLayoutId(), null);
                }
                onViewInitialized(view, savedInstanceState);
                dialog.setContentView(view);
                Window window = dialog.getWindow();
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(layoutParams);
                statusBarView = view.findViewById(R.id.status_bar_view);
                if (statusBarView != null) {
                    ImmersionBar.setStatusBarView(this, statusBarView);
                }
            } else {
                // Every other flavor gets a bottom-sheet style window spanning the screen width,
                // matching the BOTTOM gravity from getWindowGravity.
                dialog = new Dialog(requireContext(), R.style.Theme_Design_BottomSheetDialog);
                LayoutInflater inflater = requireActivity().getLayoutInflater();
                View view = LayoutInflater.from(requireContext()).inflate(getLayoutId(), null);
                onViewInitialized(view, savedInstanceState);
                dialog.setContentView(view);
                Window window = dialog.getWindow();
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(layoutParams);
            }
        } else {
            // Reached when the flavor is "/wind" or R.bool.login_center_dialog is true, the same
            // test getWindowGravity uses to choose CENTER.
            dialog = new Dialog(requireContext(), R.style.Theme_AppCompat_Dialog);
            LayoutInflater inflater = requireActivity().getLayoutInflater();
            View view = LayoutInflater.from(requireContext()).inflate(getLayoutId(), null);
            onViewInitialized(view, savedInstanceState);
            dialog.setContentView(view);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Fixed width converted from 330 dp, so the centered dialog keeps the same physical
            // size across screen densities.
            layoutParams.width = ScreenUtils.dpToPx(activity, 330.0F);
            window.setAttributes(layoutParams);
        }
        return dialog;
    }

    @Override
    protected int getWindowGravity() {
        // Mirrors the branch condition in onCreateDialog, so the centered 330 dp dialog is
        // centered and the full-width variants sit at the bottom.
        if ("/wind".equals(getString(R.string.developer_path))
            || getResources().getBoolean(R.bool.login_center_dialog)) {
            return Gravity.CENTER;
        }
        return Gravity.BOTTOM;
    }

    @Override
    protected void onViewInitialized(View view, @Nullable Bundle savedInstanceState) {
        loginType = getStringArgument("type");
        ImageView dismissView = view.findViewById(R.id.iv_dismiss);
        TextView feedbackView = view.findViewById(R.id.tv_feed);
        View wxView = view.findViewById(R.id.layout_login_item_wx);
        View qqView = view.findViewById(R.id.layout_login_item_qq);
        TextView loginQQView = view.findViewById(R.id.tv_login_qq);
        TextView loginWXView = view.findViewById(R.id.tv_login_weixin);
        TextView loginServiceView = view.findViewById(R.id.tv_login_service);
        TextView loginPrivateView = view.findViewById(R.id.tv_login_private);
        // 设备登录
        TextView deviceLoginView = view.findViewById(R.id.tv_device_login);
        //一键登录
        View qnetPhoneLogin = view.findViewById(R.id.qnet_phone_one_click_login);
        //扫码登录
        View qnetQrcodeLogin = view.findViewById(R.id.qnet_qrcode_login);
        // 上次登录方式提示
        loginTipView = view.findViewById(R.id.tv_login_tip);
        wxLastView = view.findViewById(R.id.tv_login_wx_last);
        qqLastView = view.findViewById(R.id.tv_login_qq_last);
        phoneLastView = view.findViewById(R.id.tv_login_phone_last);
        qrcodeLastView = view.findViewById(R.id.tv_login_qrcode_last);
        // Must run after the four hint views above are looked up, since updateLastLoginHint
        // changes their visibility.
        loadLastLoginType();
        // Layouts differ by flavor and mode, so each optional view is null-checked before a
        // listener is attached.
        if (qnetQrcodeLogin != null) {
            qnetQrcodeLogin.setOnClickListener(this);
        }
        if (qnetPhoneLogin != null) {
            qnetPhoneLogin.setOnClickListener(this);
        }

        if (deviceLoginView != null) {
            deviceLoginView.setOnClickListener(this);
        }

        LinearLayout agreeLayout = view.findViewById(R.id.layout_agree);
        if (agreeLayout != null) {
            agreeLayout.setOnClickListener(this);
        }
        // Not null-checked, so every layout returned by getLayoutId must contain check_box or this
        // line throws.
        checkBox = view.findViewById(R.id.check_box);
        checkBox.setOnClickListener(v -> {
            checkBox.setSelected(!checkBox.isSelected());
        });
        if (dismissView != null) {
            dismissView.setOnClickListener(this);
        }
        if (loginPrivateView != null) {
            loginPrivateView.setOnClickListener(this);
        }
        if (loginServiceView != null) {
            loginServiceView.setOnClickListener(this);
        }
        if (loginQQView != null) {
            loginQQView.setOnClickListener(this);
        }
        if (loginWXView != null) {
            loginWXView.setOnClickListener(this);
        }
        if (feedbackView != null) {
            feedbackView.setOnClickListener(this);
        }
        if (wxView != null) {
            wxView.setOnClickListener(this);
        }
        if (qqView != null) {
            qqView.setOnClickListener(this);
        }

        if (dialog != null) {
            // Only the plain "login" type can be cancelled; every other type stays open until
            // closed in code or through the close button.
            setCancelable("login".equals(loginType));
            dialog.setOnKeyListener(this::onDialogKey);
        }
    }

    private boolean onDialogKey(DialogInterface dialog, int keyCode, KeyEvent keyEvent) {
        // Returning true consumes the back key, so pay and VIP-check logins cannot be left with
        // back; other types fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && ("payLogin".equals(loginType) || "checkVipLogin".equals(loginType))) {
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // 人为频繁操作，过滤
        if (!ClickUtils.isClickAllowed(view)) {
            return;
        }
        if (id == R.id.qnet_qrcode_login) {//扫码登陆
            DataReporter.report(activity, "");
            // The type is stored before the agreement check so that accepting the agreement later
            // still completes this login.
            selectedLoginType = LoginType.WEIXIN_CODE;
            if (checkAgreement()) {
                if (loginListener != null) {
                    loginListener.loginClick(LoginType.WEIXIN_CODE);
                }
            }
        } else if (id == R.id.qnet_phone_one_click_login) {//手机一键登陆
            // One-click phone login skips the agreement check and leaves selectedLoginType
            // unchanged.
            DataReporter.report(activity, "");
            if (loginListener != null) {
                loginListener.loginClick(LoginType.PHONE_ONE_LICK);
            }
        } else if (id == R.id.tv_device_login) {
            selectedLoginType = LoginType.DEVICE;
            if (checkAgreement()) {
                if (loginListener != null) {
                    loginListener.loginClick(LoginType.DEVICE);
                }
            }
        } else if (id == R.id.iv_dismiss) {
            // For pay and VIP-check logins, the close button asks for confirmation through
            // showVipDialog instead of dismissing.
            if ("payLogin".equals(loginType) || "checkVipLogin".equals(loginType)) {
                showVipDialog(getContext());
                return;
            }
            dismissAllowingStateLoss();
        } else if (id == R.id.tv_login_private) {
            LoginEventReporter.getInstance().reportType(requireActivity(), LoginEventType.LoginEventAction.PRIVACY);
            openUrl(BrowserActivity.PRIVACY_TYPE);
            // Leaving for the browser page turns off the host activity's alarm flag; the feedback
            // branch does the same before opening its page.
            disableAlarm();
        } else if (id == R.id.tv_login_service) {
            LoginEventReporter.getInstance().reportType(requireActivity(), LoginEventType.LoginEventAction.SERVICE);
            openUrl(BrowserActivity.TERMS_TYPE);
            disableAlarm();
        } else if (id == R.id.tv_login_qq || id == R.id.layout_login_item_qq) {
            DataReporter.report(activity, "");
            selectedLoginType = LoginType.QQ;
            if (checkAgreement()) {
                if (loginListener != null) {
                    loginListener.loginClick(LoginType.QQ);
                }
            }
        } else if (id == R.id.tv_login_weixin || id == R.id.layout_login_item_wx) {
            DataReporter.report(activity, "");
            selectedLoginType = LoginType.WEIXIN;
            if (checkAgreement()) {
                if (loginListener != null) {
                    loginListener.loginClick(LoginType.WEIXIN);
                }
            }
        } else if (id == R.id.tv_feed) {
            LoginEventReporter.getInstance().reportType(activity, LoginEventType.LoginEventAction.FEEDBACK);
            disableAlarm();
            openUrl(BrowserActivity.FEEDBACK_URL);
        } else if (id == R.id.layout_agree) {
            // Tapping the agreement row flips the same state as tapping the checkbox itself.
            checkBox.setSelected(!checkBox.isSelected());
        }
    }

    public void disableAlarm() {
        FragmentActivity activity = getActivity();
        // Only a BaseActivity host has the needAlarm flag, so any other host is left alone.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).needAlarm = false;
        }
    }

    public void showVipDialog(Context context) {
        if (context == null) return;
        MaterialDialog dialog = new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR());
        // Neither outside touches nor back can close this prompt; the user must pick a button.
        dialog.cancelOnTouchOutside(false);
        dialog.cancelable(false);
        dialog.title(0, context.getResources().getString(R.string.dialog_bind_vip_title));
        dialog.message(0, context.getResources().getString(R.string.dialog_bind_vip_hint), null);
        // The positive button closes only the prompt, keeping the login dialog open.
        dialog.positiveButton(0, context.getResources().getString(R.string.dialog_bind_vip_sure), it -> {
            dialog.dismiss();
            return null;
        });
        dialog.negativeButton(0, context.getResources().getString(R.string.dialog_bind_vip_cancel), it -> {
            // The negative button passes the login type to LoginManager, then closes the prompt
            // and, if still attached, the login dialog.
            LoginManager.getInstance().dispatchInfo(loginType);
            dialog.dismiss();
            if (!isDetached()) {
                dismiss();
            }
            return null;
        });
        dialog.show();
    }

    /**
     * Returns the checkbox state; when it is false, the agreement dialog is shown so the pending
     * selectedLoginType can be finished from its onAgree.
     */
    private boolean checkAgreement() {
        boolean isSelected = checkBox.isSelected();
        if (!isSelected) {
            showAgreementDialog();
        }
        return isSelected;
    }

    private void loadLastLoginType() {
        // A cached type is used without a network call; the request below only runs when the cache
        // is empty.
        if (!TextUtils.isEmpty(LoginCache.getLastLoginType())) {
            updateLastLoginHint();
            return;
        }

        // A single attempt with retries off; a failure is only logged and leaves the hint views as
        // the layout defines them.
        EasyHttp.get("/api/v1/user/last-login-type")
            .retryCount(0)
            .execute(new CallBackProxy<QApiResult<String>, String>(new SimpleCallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    QLog.error(TAG, "getLastLogin=" + s);
                    try {
                        JSONObject json = new JSONObject(s);
                        // Only a code of 600 is handled. For example,
                        // {"code":600,"data":{"loginType":"phone"}} caches "PHONE_LOGIN" and shows
                        // the phone hint; "third_party" caches data.platform instead; any other
                        // loginType saves the initial value unchanged.
                        if (json.getInt("code") == 600) {
                            JSONObject data = json.getJSONObject("data");
                            String loginType = (String) data.get("loginType");
                            String platform = "";
                            if ("third_party".equals(loginType)) {
                                platform = (String) data.get("platform");
                            } else if ("phone".equals(loginType)) {
                                platform = "PHONE_LOGIN";
                            }
                            LoginCache.saveLoginType(platform);

                            updateLastLoginHint();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(ApiException e) {
                    QLog.error(TAG, "error=" + e.getMessage());
                }
            }) {
            });
    }

    private void updateLastLoginHint() {
        try {
            String type = LoginCache.getLastLoginType();
            // Upper-casing lets cached values match the cases below regardless of letter case,
            // e.g. "qq" becomes "QQ".
            if (!TextUtils.isEmpty(type))
                type = type.toUpperCase();
            // All four hints are hidden first, so at most one is visible afterwards and a type
            // matching no case leaves all hidden.
            wxLastView.setVisibility(View.GONE);
            qqLastView.setVisibility(View.GONE);
            phoneLastView.setVisibility(View.GONE);
            qrcodeLastView.setVisibility(View.GONE);
            switch (type) {
                case "PHONE_LOGIN":
                case "ONE_CLICK_LOGIN":
                    phoneLastView.setVisibility(View.VISIBLE);
                    break;
                case "QQ":
                    qqLastView.setVisibility(View.VISIBLE);
                    break;
                case "QRCODE":
                    qrcodeLastView.setVisibility(View.VISIBLE);
                    break;
                case "":
                    wxLastView.setVisibility(View.VISIBLE);
                    break;
            }
            // The tip text is replaced only when it does not already show the app name and a type
            // was found.
            if (!getResources().getString(R.string.app_name).equals(loginTipView.getText().toString())
                && !TextUtils.isEmpty(type))
                loginTipView.setText(getResources().getString(R.string.login_center_tips_last));
        } catch (Exception e) {

        }
    }

    private void showAgreementDialog() {
        AgreementDialog dialog = AgreementDialog.handleSettingsResult(AgreementDialog.typeLogin);
        dialog.setAgreementListener(new AgreementDialog.AgreementListener() {
            @Override
            public void onAgree() {
                // Accepting ticks the box, so later clicks pass checkAgreement without showing
                // this dialog again.
                checkBox.setSelected(true);
                if (selectedLoginType != null && loginListener != null) {
                    loginListener.loginClick(selectedLoginType);
                    // Cleared after dispatch so the same pending choice is not sent twice; if the
                    // user disagrees, it stays set until the next click overwrites it.
                    selectedLoginType = null;
                }
            }

            @Override
            public void onDisagree() {
            }
        });
        // Shown through the host activity's fragment manager rather than this fragment's child
        // manager.
        dialog.show(activity.getSupportFragmentManager(), "AgreementDialog");
    }

    private void openUrl(String url) {
        if (requireActivity() == null) {
            return;
        }
        // Opens the in-app browser with one of the BrowserActivity page constants passed by
        // onClick.
        BrowserActivity.start(requireActivity(), url);
    }

    @Override
    public String getPageGroup() {
        return "";
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // Dropping the login listener stops any late agreement callback from starting a login
        // after the dialog is gone.
        if (loginListener != null) {
            loginListener = null;
        }
        if (dismissListener != null) {
            // The dismiss listener is cleared after it fires, so a second onDismiss call does not
            // notify it again.
            dismissListener.onDismiss();
            dismissListener = null;
        }
    }
}
