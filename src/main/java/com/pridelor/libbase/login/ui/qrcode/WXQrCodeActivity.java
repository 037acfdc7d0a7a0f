/*
 * Shows a WeChat login QR code that is scanned on another device, and hands the result to the
 * WeChat SSO handler. onCreate gets the handler from SsoManager and finishes at once if there is
 * none. Otherwise a background task fetches an access token and then an SDK ticket, signs a
 * request and starts the OpenSDK diff-device OAuth, whose listener draws the QR image on the main
 * thread. On success the returned string goes to the handler's fetchAccessToken; on failure the
 * handler's listener, if set, gets onError. The auth callback finishes the activity on both
 * outcomes, and onDestroy detaches the OAuth session.
 */
package com.pridelor.libbase.login.ui.qrcode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.pridelor.libbase.login.R;
import com.pridelor.libbase.login.sso.SsoManager;
import com.pridelor.libbase.login.sso.bean.SsoPlatform;
import com.pridelor.libbase.login.sso.handler.AuthHandler;
import com.pridelor.libbase.login.sso.handler.WeixinHandler;
import com.pridelor.libbase.login.sso.utils.AsyncUtils;
import com.pridelor.libbase.login.utils.LoginCache;
import com.pridelor.libbase.login.utils.WxTokenUtils;
import com.pridelor.libbase.qlog.QLog;
import com.tencent.mm.opensdk.diffdev.DiffDevOAuthFactory;
import com.tencent.mm.opensdk.diffdev.IDiffDevOAuth;
import com.tencent.mm.opensdk.diffdev.OAuthErrCode;
import com.tencent.mm.opensdk.diffdev.OAuthListener;

public class WXQrCodeActivity extends AppCompatActivity {
    private static final String TAG = "WXQrCodeActivityTAG";
    private ImageView qrCodeView;
    private IDiffDevOAuth diffDevOAuth;

    /**
     * Set in onCreate and then read from the background task and the OAuth callbacks.
     */
    protected WeixinHandler wxHandler = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qnet_qrcode_activity);
        qrCodeView = findViewById(R.id.iv_login_code);
        wxHandler = (WeixinHandler) SsoManager.getInstance().getHandler(SsoPlatform.WEIXIN);
        verifyHandler();
    }

    private void verifyHandler() {
        if (wxHandler == null) {
            QLog.debug(TAG, "mWxHandler = null");
            finish();
            return;
        }
        // Token and ticket fetches run off the main thread, which is why the QR image is handed
        // back through runOnMainThread.
        AsyncUtils.runInBackground(this::startWeChatAuth);
    }

    private void startWeChatAuth() {
        String appId = wxHandler.platformInfo.getAppId();
        String appSecret = wxHandler.platformInfo.getAppKey();
        // The same scope goes into both the signature and the auth call; the two must match.
        String scope = AuthHandler.defaultScope;
        String accessToken = WxTokenUtils.fetchAccessToken(appId, appSecret);

        // An empty token reports an error and closes the activity before any QR code is requested.
        if (TextUtils.isEmpty(accessToken)) {
            QLog.debug(TAG, "获取accessToken 失败");
            if (wxHandler.listener != null) {
                wxHandler.listener.onError(SsoPlatform.WEIXIN, new Throwable("获取accessToken 失败"));
            }
            finish();
            return;
        }

        // The ticket request needs the access token fetched just above.
        String sdkTicket = WxTokenUtils.fetchTicket(appId, accessToken);
        if (TextUtils.isEmpty(sdkTicket)) {
            QLog.debug(TAG, "获取sdkTicket 失败");
            if (wxHandler.listener != null) {
                wxHandler.listener.onError(SsoPlatform.WEIXIN, new Throwable("获取sdkTicket 失败"));
            }
            finish();
            return;
        }

        // The 10-character nonce and the millisecond timestamp must be passed unchanged to both
        // createSignature and auth.
        String noncestr = LoginCache.randomString(10);
        String timestamp = String.valueOf(System.currentTimeMillis());

        String signature = LoginCache.createSignature(appId, scope, noncestr, sdkTicket, timestamp);

        QLog.debug(TAG, "生成微信二维码");
        // Kept in a field so onDestroy can remove listeners and detach it.
        diffDevOAuth = DiffDevOAuthFactory.getDiffDevOAuth();
        diffDevOAuth.auth(appId, scope, noncestr, timestamp, signature, new OAuthListener() {
            @Override
            public void onAuthGotQrcode(String s, byte[] bytes) {
                Log.d(TAG, "onAuthGotQrcode");
                // With null or empty bytes nothing is drawn, and the activity waits for
                // onAuthFinish.
                if (bytes != null && bytes.length > 0) {
                    // Decoding happens on the callback's thread; only the view update is posted to
                    // the main thread, where views must be touched.
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    AsyncUtils.runOnMainThread(() -> showQrCode(bitmap));
                }
            }

            private void showQrCode(Bitmap bitmap) {
                qrCodeView.setImageBitmap(bitmap);
            }

            @Override
            public void onQrcodeScanned() {
                Log.d(TAG, "onQrcodeScanned");
            }

            @Override
            public void onAuthFinish(OAuthErrCode oAuthErrCode, String s) {
                Log.d(TAG, "onAuthFinish oAuthErrCode : " + oAuthErrCode.toString());
                Log.d(TAG, "onAuthFinish result : <hidden>");
                // A code of 0 is treated as success and anything else as failure; both branches
                // close the activity.
                if (oAuthErrCode.getCode() == 0) {
                    // The string from the callback is passed to the handler to complete the login.
                    wxHandler.fetchAccessToken(s);
                    finish();
                } else {
                    if (wxHandler.listener != null) {
                        // On failure the callback string becomes the error message.
                        Throwable throwable = new Throwable(s);
                        wxHandler.listener.onError(SsoPlatform.WEIXIN, throwable);
                    }
                    finish();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the activity finished before auth began, e.g. a missing handler or a failed
        // token or ticket fetch.
        if (diffDevOAuth != null) {
            diffDevOAuth.removeAllListeners();
            diffDevOAuth.detach();
        }
    }
}
