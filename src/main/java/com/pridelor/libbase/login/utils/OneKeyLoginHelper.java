/*
 * Drives the one-tap phone-number authentication of the gateway auth SDK. requestLoginToken gets
 * the SDK instance with the caller's listener, builds the auth page (texts, privacy links, layout
 * offsets, a privacy confirmation dialog and an extra text link), then asks for a login token with
 * a 5000 ms timeout. requestVerifyToken instead sets only the key and listener and asks for a
 * verify token, showing no page. Both store the instance in authHelper, which getAuthHelper
 * exposes and handleAuthEvent uses to close the page. The type argument picks the button label and
 * the mode BindPhoneActivity is opened in.
 */
package com.pridelor.libbase.login.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mobile.auth.gatewayauth.AuthRegisterViewConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.CustomInterface;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.pridelor.libbase.BaseConstants;
import com.pridelor.libbase.login.R;
import com.pridelor.libbase.login.ui.bindphone.BindPhoneActivity;
import com.pridelor.libbase.utils.DensityUtils;

import org.json.JSONObject;

public class OneKeyLoginHelper {

    private static final String TAG = "OneKeyLoginManager";
    private Context context;
    /**
     * Null until one of the request methods runs, so getAuthHelper returns null before that.
     */
    private PhoneNumberAuthHelper authHelper;
    public final static String BIND_TYPE = "bind";
    public final static String LOGIN_TYPE = "login";

    public OneKeyLoginHelper(Context context) {
        this.context = context;
    }

    /**
     * The page must be configured before getLoginToken, because the token request is what shows
     * it. A type of "bind" switches the button label and the link's mode to binding; any other
     * value, including null, means login.
     */
    public void requestLoginToken(TokenResultListener tokenResultListener,String type){
        authHelper = PhoneNumberAuthHelper.getInstance(context,tokenResultListener);
        configureAuthPage(context, tokenResultListener,type);
        authHelper.getLoginToken(context, 5000);
    }

    public void requestVerifyToken(TokenResultListener tokenResultListener){
        authHelper = PhoneNumberAuthHelper.getInstance(context,tokenResultListener);
        // Unlike the login path no UI is configured; the SDK key and listener are set directly
        // before the verify token request, which uses the same 5000 ms timeout.
        authHelper.checkEnvAvailable(1);
        authHelper.setAuthSDKInfo(context.getResources().getString(R.string.phone_login_key));
        authHelper.setAuthListener(tokenResultListener);
        authHelper.getVerifyToken(5000);
    }

    public PhoneNumberAuthHelper getAuthHelper() {
        return authHelper;
    }

    private void configureAuthPage(Context context, TokenResultListener tokenResultListener,String type) {
        // Fetches the instance again with the same listener, so authHelper is set even when this
        // method runs on its own.
        authHelper = PhoneNumberAuthHelper.getInstance(context, tokenResultListener);
        // After this call the top-left and hardware back presses arrive as UI click events instead
        // of closing the page, so handleAuthEvent has to quit the page itself or the user cannot
        // leave it.
        authHelper.userControlAuthPageCancel();
        // 这里需要设置您在控制台申请的密钥
        authHelper.setAuthSDKInfo(context.getResources().getString(R.string.phone_login_key));
        // The privacy checkbox starts unchecked, so pressing the login button first shows the
        // confirmation dialog configured below, and confirming it continues the login. The
        // vertical offsets stack the logo (60), number (225), slogan (285), button (349) and
        // privacy text (422) from top to bottom.
        authHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                        .setPrivacyBefore(context.getResources().getString(R.string.phone_login_privacy_before))
                        .setAppPrivacyOne(context.getResources().getString(R.string.phone_login_privacy), BaseConstants.getSecretUrl(context))
                        .setAppPrivacyTwo(context.getResources().getString(R.string.phone_login_service), BaseConstants.getDeveloperUrl(context))
                        .setPrivacyConectTexts(new String[]{"、","、","、"})
                        .setAppPrivacyColor(Color.parseColor("#808080"), Color.parseColor("#205589"))
                        .setLogBtnText("bind".equals(type) ? context.getResources().getString(R.string.phone_bind) : context.getResources().getString(R.string.phone_one_click_login))
                        .setLogBtnTypeface(Typeface.DEFAULT_BOLD)

                        .setWebNavColor(Color.WHITE)
                        .setWebNavTextColor(Color.BLACK)

                        .setPrivacyTextSizeDp(13)
                        .setPrivacyMargin(55)
                        .setPrivacyAlertWidth(200)
                        .setLogBtnTextSizeDp(16)
                        .setLogBtnHeight(50)
                        .setLogBtnMarginLeftAndRight(40)
                        .setWebViewStatusBarColor(Color.TRANSPARENT)
                        .setSwitchAccHidden(true)
                        .setPrivacyState(false)
                        .setLightColor(true)

                        .setStatusBarColor(Color.WHITE)
                        .setNavColor(Color.WHITE)
                        .setNavReturnImgDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_login_dialog_close_full))
                        .setLogoImgDrawable(ContextCompat.getDrawable(context, R.drawable.ic_launcher))
                        .setLogoHeight(106)
                        .setLogoWidth(106)
                        .setLogoOffsetY(60)
                        .setNumFieldOffsetY(225)
                        .setSloganOffsetY(285)
                        .setLogBtnOffsetY(349)
                        .setPrivacyOffsetY(422)
                        .setNumberSizeDp(32)
                        .setSloganTextSizeDp(13)
                        .setPrivacyAlertIsNeedShow(true)
                        .setPrivacyAlertIsNeedAutoLogin(true)
                        .setLogBtnToastHidden(true)
                        //协议弹窗开始
                        .setPrivacyAlertBackgroundColor(Color.WHITE)
                        .setPrivacyAlertMaskAlpha(0.5f)
                        .setPrivacyAlertWidth(286)
                        .setPrivacyAlertHeight(220)
                        .setPrivacyAlertContentMarginTop(24)
                        .setPrivacyAlertContentMarginLeft(27)
                        .setPrivacyAlertContentMarginRight(27)
                        .setPrivacyAlertContentTextSize(14)
                        .setPrivacyAlertTitleColor(Color.BLACK)
                        .setPrivacyAlertTitleOffsetY(28)
                        .setPrivacyAlertTitleTypeface(Typeface.DEFAULT_BOLD)
                        .setPrivacyAlertBtnBackgroundImgDrawable(ContextCompat.getDrawable(context,R.drawable.qnet_login_btn_bg))
                        .setPrivacyAlertBtnWidth(240)
                        .setPrivacyAlertBtnHeigth(44)
                        .setPrivacyAlertCloseImgWidth(17)
                        .setPrivacyAlertCloseImgHeight(17)
                        .setPrivacyAlertBtnOffsetY(127)
                        .setPrivacyAlertBtnTextColor(Color.WHITE)
                        .setPrivacyAlertBtnTextSize(15)
                        .setPrivacyAlertPageBackgroundDrawable(ContextCompat.getDrawable(context,R.drawable.shape_round_white_10dp))
                        //协议弹窗结束
                        .setLogBtnBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.qnet_login_btn_bg))
                        .create()
        );

        // Adds the text link from createPhoneLoginView to the auth page; tapping it opens
        // BindPhoneActivity.
        authHelper.addAuthRegistViewConfig("phone_login_btn",
                new AuthRegisterViewConfig.Builder()
                        .setView(createPhoneLoginView(context))
                        .setRootViewId(0)
                        .setCustomInterface(new CustomInterface(){
                            @Override
                            public void onClick(Context context) {
                                // type is captured from configureAuthPage, so the mode always
                                // matches the label chosen for the page that was built.
                                BindPhoneActivity.launch(context, "bind".equals(type) ? BIND_TYPE : LOGIN_TYPE);
                            }
                        })
                        .build());

        // Every UI event code from the auth page arrives here; the click handler is set last,
        // after the page and the extra view are configured.
        authHelper.setUIClickListener((s, context1, jsonObj) -> handleAuthEvent(s, context1, jsonObj));
    }

    private void handleAuthEvent(String s, Context context1, String jsonObj) {
        // Only the three back-related codes close the page; every other code, such as button or
        // checkbox events, falls through and is ignored.
        switch (s){
            case "700000":
                Log.e(TAG, "点击了授权页默认返回按钮");
                authHelper.quitLoginPage();
                break;
            case "700010":
                Log.e(TAG, "用户调用userControlAuthPageCancel后使用左上角返回按钮返回交由sdk接入方控制");
                authHelper.quitLoginPage();
                break;
            case "700011":
                Log.e(TAG, "用户调用userControlAuthPageCancel后使用物理返回键返回交由sdk接入方控制");
                authHelper.quitLoginPage();
                break;
        }
    }

    /**
     * Builds a 13sp link-coloured TextView 50dp tall, centred horizontally and placed 87dp above
     * the bottom of its RelativeLayout parent; being protected, it can be overridden in a subclass
     * to supply a different view.
     */
    protected View createPhoneLoginView(Context context) {
        TextView toPhoneLoginView = new TextView(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(context, 50));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        layoutParams.setMargins(0, 0, 0,DensityUtils.dp2px(context, 87));
        toPhoneLoginView.setText(R.string.qnet_to_phone_login_text);
        toPhoneLoginView.setTextColor(Color.parseColor("#205589"));
        toPhoneLoginView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        toPhoneLoginView.setClickable(true);
        toPhoneLoginView.setFocusable(true);
        toPhoneLoginView.setLayoutParams(layoutParams);
        return toPhoneLoginView;
    }

    /**
     * Falls back to the default message for null, empty or non-JSON input and when msg is missing
     * or empty; for example {"msg":"timeout"} gives "timeout", while {"code":1} gives the default.
     */
    public static String parseErrorMessage(String errorParam) {
        String message = "一键登录异常";
        if (errorParam != null && !errorParam.isEmpty()) {
            try {
                JSONObject object = new JSONObject(errorParam);
                String tempMsg = object.optString("msg", "");
                if (!tempMsg.isEmpty()) {
                    message = tempMsg;
                }
            } catch (Throwable t) {
            }
        }
        return message;
    }

}
