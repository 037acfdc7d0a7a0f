/*
 * Shows a WeChat login QR code in a dialog. On view setup it looks up the WeChat SSO handler. On a
 * background thread it then fetches an access token and an SDK ticket, signs them with a random
 * nonce and a millisecond timestamp, and starts a DiffDevOAuth session. The SDK listener decodes
 * the QR image and posts it to the main thread; on finish it either hands the auth code to the
 * handler or reports an error to the handler's listener, and every outcome dismisses the dialog.
 * onDismiss detaches the OAuth session and fires the dismiss callback once, while the switch
 * button starts the QQ QR login through SsoManager.
 */
package com.pridelor.libbase.login;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pridelor.libbase.PermissionDialogFragment;
import com.pridelor.libbase.login.config.LoginType;
import com.pridelor.libbase.login.sso.SsoManager;
import com.pridelor.libbase.login.sso.bean.SsoPlatform;
import com.pridelor.libbase.login.sso.handler.AuthHandler;
import com.pridelor.libbase.login.sso.handler.WeixinHandler;
import com.pridelor.libbase.login.sso.utils.AsyncUtils;
import com.pridelor.libbase.login.utils.LoginCache;
import com.pridelor.libbase.login.utils.WxTokenUtils;
import com.pridelor.libbase.qlog.QLog;
import com.pridelor.libbase.ui.browser.BrowserActivity;
import com.pridelor.libbase.utils.ScreenUtils;
import com.tencent.mm.opensdk.diffdev.DiffDevOAuthFactory;
import com.tencent.mm.opensdk.diffdev.IDiffDevOAuth;
import com.tencent.mm.opensdk.diffdev.OAuthErrCode;
import com.tencent.mm.opensdk.diffdev.OAuthListener;

public class QrCodeLoginDialog extends PermissionDialogFragment implements View.OnClickListener {

    private static final String TAG3 = "O0000o0";
    /**
     * Resource set for the WeChat face of the dialog, consumed by applyOption; its switch icon and
     * button text point to QQ, and qqOption mirrors it the other way round.
     */
    private final QrCodeOption wxOption = new QrCodeOption(
            R.string.login_qrcode_wx,
            R.drawable.qrcode_wx,
            R.string.login_qrcode_wx_tips,
            R.drawable.qrcode_qq,
            R.string.login_qrcode_qq_btn
    );

    /**
     * Creates a fresh dialog on every call, with no arguments set.
     */
    public static QrCodeLoginDialog getPageName() {

        return new QrCodeLoginDialog();
    }

    private TextView titleView;
    private TextView tipsView;
    private ImageView qrCodeView;
    private ImageView changeIcon;
    private TextView changeView;
    private String type;
    private Dialog dialog;
    /**
     * Created in requestQrCode on the background thread, so it stays null if the dialog is
     * dismissed before the request reaches the SDK; onDismiss checks for that.
     */
    private IDiffDevOAuth oAuth;

    private final QrCodeOption qqOption = new QrCodeOption(
            R.string.login_qrcode_qq,
            R.drawable.qrcode_qq,
            R.string.login_qrcode_qq_tips,
            R.drawable.qrcode_wx,
            R.string.login_qrcode_wx_btn
    );
    /**
     * Flipped by every applyOption call, so it tracks which face was applied last.
     */
    private boolean showWeixin = true;
    private DismissCallback dismissCallback;
    private ConfigCallback configCallback;
    protected WeixinHandler wxHandler = null;


    private int getLayoutResId() {
        return R.layout.dialog_login_qrcode;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is built here rather than from a fragment view, so onViewInitialized is
        // called directly and assigns the view fields before the QR request starts.
        dialog = new Dialog(requireContext(), R.style.Theme_AppCompat_Dialog);
        requireActivity().getLayoutInflater();
        final View view = LayoutInflater.from(requireContext()).inflate(getLayoutResId(), null);
        onViewInitialized(view, savedInstanceState);
        dialog.setContentView(view);

        // 强制指定宽度
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Fixes the window width at 300 dp converted to pixels for the current screen density,
        // independent of the theme's default width.
        layoutParams.width = ScreenUtils.dpToPx(activity, 300.0F);
        window.setAttributes(layoutParams);

        return dialog;
    }

    @Override
    protected void onViewInitialized(View view, final Bundle savedInstanceState) {

        type = getStringArgument("type");

        TextView cancelView = view.findViewById(R.id.tv_cancel);
        titleView = view.findViewById(R.id.tv_title);
        tipsView = view.findViewById(R.id.tv_tips);
        qrCodeView = view.findViewById(R.id.iv_qr_code);
        changeIcon = view.findViewById(R.id.iv_change);
        changeView = view.findViewById(R.id.tv_change);

        // Listeners are attached only when the layout provides these views; both clicks route to
        // onClick.
        View changeLayout = view.findViewById(R.id.layout_change);
        if (changeLayout != null) {
            changeLayout.setOnClickListener(this);
        }

        if (cancelView != null) {
            cancelView.setOnClickListener(this);
        }

        // A missing WeChat handler yields null here, which makes startAuth dismiss the dialog at
        // once.
        wxHandler = (WeixinHandler) SsoManager.getInstance()
                .getHandler(SsoPlatform.WEIXIN);

        startAuth();
    }

    /**
     * The token and ticket calls in requestQrCode return their results synchronously, so they are
     * moved off the main thread here.
     */
    private void startAuth() {
        if (wxHandler == null) {
            QLog.debug(TAG3, "mWxHandler = null");
            dismissAllowingStateLoss();
            return;
        }
        AsyncUtils.runInBackground(() -> requestQrCode());
    }

    /**
     * Runs on a background thread; each failure path goes through handleSettingsResult, which
     * reports the error on the main thread and dismisses the dialog.
     */
    private void requestQrCode() {
        String appid = wxHandler.platformInfo.getAppId();
        String appSecret = wxHandler.platformInfo.getAppKey();
        String scope = AuthHandler.defaultScope;
        //调用开放平台，获取accessToken
        String accessToken = WxTokenUtils.fetchAccessToken(appid, appSecret);
        if (TextUtils.isEmpty(accessToken)) {
            QLog.debug(TAG3, "获取accessToken 失败");
            handleSettingsResult("获取accessToken 失败");
            return;
        }
        //调用开放平台，获取ticket
        String sdkTicket = WxTokenUtils.fetchTicket(appid, accessToken);

        if (TextUtils.isEmpty(sdkTicket)) {
            QLog.debug(TAG3, "获取sdkTicket 失败");
            handleSettingsResult("获取sdkTicket 失败");
            return;

        }
        // The nonce and timestamp signed here are the same values passed to auth below; passing
        // different ones would not match the signature.
        String noncestr = LoginCache.randomString(10);
        String timestamp = String.valueOf(System.currentTimeMillis());
        String signature = LoginCache.createSignature(appid, scope, noncestr, sdkTicket, timestamp);
        QLog.debug(TAG3, "生成微信二维码");

        // Kept in a field so onDismiss can remove the listener and detach the session.
        oAuth = DiffDevOAuthFactory.getDiffDevOAuth();
        oAuth.auth(appid, scope, noncestr, timestamp, signature, new OAuthListener() {
            @Override
            public void onAuthGotQrcode(String qrcodeurl, byte[] rawImgData) {
                Log.d(TAG3, "onAuthGotQrcode");
                // Null or empty image data is ignored and the placeholder background stays; only
                // the view update is posted to the main thread, while decoding happens on the
                // callback's thread.
                if (rawImgData != null && rawImgData.length > 0) {
                    Bitmap bmp = BitmapFactory.decodeByteArray(rawImgData, 0, rawImgData.length);
                    AsyncUtils.runOnMainThread(() -> showQrcode(bmp));
                }
            }

            private void showQrcode(Bitmap bmp) {
                // Clears the placeholder background so only the QR bitmap shows.
                qrCodeView.setBackground(null);
                qrCodeView.setImageBitmap(bmp);
            }

            @Override
            public void onQrcodeScanned() {
                Log.d(TAG3, "onQrcodeScanned");
            }

            @Override
            public void onAuthFinish(OAuthErrCode errCode, String result) {
                Log.d(TAG3, "onAuthFinish oAuthErrCode : " + errCode.toString());
                // Only whether a result exists is logged, because the result is the user's
                // authorization code.
                Log.d(TAG3, "onAuthFinish result : " + (result == null ? "null" : "***"));
                //result是用户授权code
                if (errCode.getCode() == 0) {
                    wxHandler.fetchAccessToken(result);
                    dismissAllowingStateLoss();
                } else {
                    // Without a listener the error is dropped, but the dialog is still dismissed.
                    if (wxHandler.listener != null) {
                        // A null result is replaced by a localized message from getStringSafe,
                        // which still works after the fragment has been detached.
                        result = (result == null ? getStringSafe(R.string.qrcode_dialog_error) : result);
                        Throwable throwable = new Throwable(result);
                        wxHandler.listener.onError(SsoPlatform.WEIXIN, throwable);
                    }
                    dismissAllowingStateLoss();
                }
            }
        });
    }

    private void handleSettingsResult(String result) {
        AsyncUtils.runOnMainThread(() -> getPermissionDialogText(result));
    }

    /**
     * Reports the failure text as a Throwable to the handler's listener when there is one, then
     * dismisses; it must run on the main thread, which handleSettingsResult ensures.
     */
    private void getPermissionDialogText(String result) {
        if (wxHandler != null && wxHandler.listener != null) {
            Throwable throwable = new Throwable(result);
            wxHandler.listener.onError(SsoPlatform.WEIXIN, throwable);
        }
        dismissAllowingStateLoss();
    }

    /**
     * Falls back from the fragment's context when it is added, to the application context held by
     * SsoManager, and finally to an empty string.
     */
    private String getStringSafe(int resId) {
        Context ctx = null;
        if (isAdded()) ctx = getContext();
        if (ctx == null) ctx = SsoManager.getInstance().getAppContext();
        return (ctx != null) ? ctx.getString(resId) : "";
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_cancel) {
            dismissAllowingStateLoss();
        } else if (id == R.id.layout_change) {
            // The QQ login is given the WeChat handler's listener, so its result reaches the same
            // caller.
            if (wxHandler != null) {
                SsoManager.getInstance()
                        .loginForQrCode(SsoPlatform.QQ, activity, wxHandler.listener, true);
                }
            }
        }


    private void requestPermission(String url) {
        if (requireActivity() == null) {
            return;
        }
        BrowserActivity.start(requireActivity(), url);
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Removing the listeners before detaching stops the OAuth callbacks above from touching a
        // dismissed fragment.
        if (oAuth != null) {
            oAuth.removeAllListeners();
            oAuth.detach();
        }
        if (configCallback != null) {
            configCallback = null;
        }
        // Nulling the callback after calling it means it fires at most once per instance.
        if (dismissCallback != null) {
            dismissCallback.onDismissed();
            dismissCallback = null;
        }

    }

    /**
     * Sets the title with its icon at the left, the tips, and the switch icon and text, skipping
     * any view the layout lacks; it then flips showWeixin, for example from true to false.
     */
    private void applyOption(QrCodeOption option) {
        if (titleView != null) {
            titleView.setText(option.titleRes);
            Drawable drawable = ContextCompat.getDrawable(activity, option.iconRes);
            titleView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
        if (tipsView != null) {
            tipsView.setText(option.tipsRes);
        }
        if (changeIcon != null) {
            changeIcon.setImageResource(option.tipsIconRes);
        }
        if (changeView != null) {
            changeView.setText(option.buttonRes);
        }
        showWeixin ^= true;
    }

    /**
     * 注册关闭事件回调
     */
    public void setDismissCallback(DismissCallback callback) {

        this.dismissCallback = callback;
    }

    public void setConfigCallback(ConfigCallback callback) {

        this.configCallback = callback;
    }

    @Override
    public String getPageGroup() {

        return "扫码登录弹窗";
    }

    public interface DismissCallback {

        void onDismissed();
    }

    public interface ConfigCallback {

        void onConfigSelected(LoginType loginType);
    }

    /**
     * Five resource ids that describe one face of the dialog: title, title icon, tips, switch icon
     * and switch button text.
     */
    private static class QrCodeOption {
        int titleRes;
        int iconRes;
        int tipsRes;
        int tipsIconRes;
        int buttonRes;

        QrCodeOption(int titleRes, int iconRes, int tipsRes, int tipsIconRes, int buttonRes) {
            this.titleRes = titleRes;
            this.iconRes = iconRes;
            this.tipsRes = tipsRes;
            this.tipsIconRes = tipsIconRes;
            this.buttonRes = buttonRes;
        }
    }

    /**
     * Centers the dialog window on the screen.
     */
    @Override
    protected int getWindowGravity() {

        return Gravity.CENTER;
    }
}
