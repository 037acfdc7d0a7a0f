// Stand-in for the Aliyun one-key sign-in SDK (not served): the look of its sign-in page, kept as set.
package com.mobile.auth.gatewayauth;

import java.util.HashMap;
import java.util.Map;

public class AuthUIConfig {
    private final Map<String, Object> values;

    private AuthUIConfig(Map<String, Object> values) {
        this.values = values;
    }

    /**
     * Lookup by setting name exists only in this stub. Aliyun's class has a separate getter for
     * each setting.
     */
    public Object get(String name) {
        return values.get(name);
    }

    public static class Builder {
        private final Map<String, Object> values = new HashMap<>();

        public Builder setPrivacyBefore(String s) {
            values.put("PrivacyBefore", s);
            return this;
        }

        public Builder setAppPrivacyOne(String name, String url) {
            values.put("AppPrivacyOne", new Object[]{name, url});
            return this;
        }

        public Builder setAppPrivacyTwo(String name, String url) {
            values.put("AppPrivacyTwo", new Object[]{name, url});
            return this;
        }

        public Builder setPrivacyConectTexts(String[] texts) {
            values.put("PrivacyConectTexts", texts);
            return this;
        }

        public Builder setAppPrivacyColor(int base, int color) {
            values.put("AppPrivacyColor", new Object[]{base, color});
            return this;
        }

        public Builder setLogBtnText(String s) {
            values.put("LogBtnText", s);
            return this;
        }

        public Builder setLogBtnTypeface(android.graphics.Typeface t) {
            values.put("LogBtnTypeface", t);
            return this;
        }

        public Builder setWebNavColor(int c) {
            values.put("WebNavColor", c);
            return this;
        }

        public Builder setWebNavTextColor(int c) {
            values.put("WebNavTextColor", c);
            return this;
        }

        public Builder setPrivacyTextSizeDp(int v) {
            values.put("PrivacyTextSizeDp", v);
            return this;
        }

        public Builder setPrivacyMargin(int v) {
            values.put("PrivacyMargin", v);
            return this;
        }

        public Builder setPrivacyAlertWidth(int v) {
            values.put("PrivacyAlertWidth", v);
            return this;
        }

        public Builder setLogBtnTextSizeDp(int v) {
            values.put("LogBtnTextSizeDp", v);
            return this;
        }

        public Builder setLogBtnHeight(int v) {
            values.put("LogBtnHeight", v);
            return this;
        }

        public Builder setLogBtnMarginLeftAndRight(int v) {
            values.put("LogBtnMarginLeftAndRight", v);
            return this;
        }

        public Builder setWebViewStatusBarColor(int c) {
            values.put("WebViewStatusBarColor", c);
            return this;
        }

        public Builder setSwitchAccHidden(boolean b) {
            values.put("SwitchAccHidden", b);
            return this;
        }

        public Builder setPrivacyState(boolean b) {
            values.put("PrivacyState", b);
            return this;
        }

        public Builder setLightColor(boolean b) {
            values.put("LightColor", b);
            return this;
        }

        public Builder setStatusBarColor(int c) {
            values.put("StatusBarColor", c);
            return this;
        }

        public Builder setNavColor(int c) {
            values.put("NavColor", c);
            return this;
        }

        public Builder setNavReturnImgDrawable(android.graphics.drawable.Drawable d) {
            values.put("NavReturnImgDrawable", d);
            return this;
        }

        public Builder setLogoImgDrawable(android.graphics.drawable.Drawable d) {
            values.put("LogoImgDrawable", d);
            return this;
        }

        public Builder setLogoHeight(int v) {
            values.put("LogoHeight", v);
            return this;
        }

        public Builder setLogoWidth(int v) {
            values.put("LogoWidth", v);
            return this;
        }

        public Builder setLogoOffsetY(int v) {
            values.put("LogoOffsetY", v);
            return this;
        }

        public Builder setNumFieldOffsetY(int v) {
            values.put("NumFieldOffsetY", v);
            return this;
        }

        public Builder setSloganOffsetY(int v) {
            values.put("SloganOffsetY", v);
            return this;
        }

        public Builder setLogBtnOffsetY(int v) {
            values.put("LogBtnOffsetY", v);
            return this;
        }

        public Builder setPrivacyOffsetY(int v) {
            values.put("PrivacyOffsetY", v);
            return this;
        }

        public Builder setNumberSizeDp(int v) {
            values.put("NumberSizeDp", v);
            return this;
        }

        public Builder setSloganTextSizeDp(int v) {
            values.put("SloganTextSizeDp", v);
            return this;
        }

        public Builder setPrivacyAlertIsNeedShow(boolean b) {
            values.put("PrivacyAlertIsNeedShow", b);
            return this;
        }

        public Builder setPrivacyAlertIsNeedAutoLogin(boolean b) {
            values.put("PrivacyAlertIsNeedAutoLogin", b);
            return this;
        }

        public Builder setLogBtnToastHidden(boolean b) {
            values.put("LogBtnToastHidden", b);
            return this;
        }

        public Builder setPrivacyAlertBackgroundColor(int c) {
            values.put("PrivacyAlertBackgroundColor", c);
            return this;
        }

        public Builder setPrivacyAlertMaskAlpha(float a) {
            values.put("PrivacyAlertMaskAlpha", a);
            return this;
        }

        public Builder setPrivacyAlertHeight(int v) {
            values.put("PrivacyAlertHeight", v);
            return this;
        }

        public Builder setPrivacyAlertContentMarginTop(int v) {
            values.put("PrivacyAlertContentMarginTop", v);
            return this;
        }

        public Builder setPrivacyAlertContentMarginLeft(int v) {
            values.put("PrivacyAlertContentMarginLeft", v);
            return this;
        }

        public Builder setPrivacyAlertContentMarginRight(int v) {
            values.put("PrivacyAlertContentMarginRight", v);
            return this;
        }

        public Builder setPrivacyAlertContentTextSize(int v) {
            values.put("PrivacyAlertContentTextSize", v);
            return this;
        }

        public Builder setPrivacyAlertTitleColor(int c) {
            values.put("PrivacyAlertTitleColor", c);
            return this;
        }

        public Builder setPrivacyAlertTitleOffsetY(int v) {
            values.put("PrivacyAlertTitleOffsetY", v);
            return this;
        }

        public Builder setPrivacyAlertTitleTypeface(android.graphics.Typeface t) {
            values.put("PrivacyAlertTitleTypeface", t);
            return this;
        }

        public Builder setPrivacyAlertBtnBackgroundImgDrawable(android.graphics.drawable.Drawable d) {
            values.put("PrivacyAlertBtnBackgroundImgDrawable", d);
            return this;
        }

        public Builder setPrivacyAlertBtnWidth(int v) {
            values.put("PrivacyAlertBtnWidth", v);
            return this;
        }

        public Builder setPrivacyAlertBtnHeigth(int v) {
            values.put("PrivacyAlertBtnHeigth", v);
            return this;
        }

        public Builder setPrivacyAlertCloseImgWidth(int v) {
            values.put("PrivacyAlertCloseImgWidth", v);
            return this;
        }

        public Builder setPrivacyAlertCloseImgHeight(int v) {
            values.put("PrivacyAlertCloseImgHeight", v);
            return this;
        }

        public Builder setPrivacyAlertBtnOffsetY(int v) {
            values.put("PrivacyAlertBtnOffsetY", v);
            return this;
        }

        public Builder setPrivacyAlertBtnTextColor(int c) {
            values.put("PrivacyAlertBtnTextColor", c);
            return this;
        }

        public Builder setPrivacyAlertBtnTextSize(int v) {
            values.put("PrivacyAlertBtnTextSize", v);
            return this;
        }

        public Builder setPrivacyAlertPageBackgroundDrawable(android.graphics.drawable.Drawable d) {
            values.put("PrivacyAlertPageBackgroundDrawable", d);
            return this;
        }

        public Builder setLogBtnBackgroundDrawable(android.graphics.drawable.Drawable d) {
            values.put("LogBtnBackgroundDrawable", d);
            return this;
        }

        public AuthUIConfig create() {
            return new AuthUIConfig(new HashMap<>(values));
        }
    }
}
