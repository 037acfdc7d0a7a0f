/*
 * Holds an upgrade warning parsed from a JSON array string and returns the text matching the
 * device's default locale. setData resets all three warnings before parsing, so getWarn returns
 * null until a valid array of at least three strings is set.
 */
package com.alipay.sdk.m.upgrade;

import android.text.TextUtils;

import com.alipay.sdk.m.result.LogUtil;

import java.util.Locale;

import org.json.JSONArray;

public class UpgradeWarnData {
    public String data = null;
    public String warnZhCn = null;
    public String warnZhTw = null;
    public String warnDefault = null;

    public UpgradeWarnData() {
    }

    /**
     * Stores the raw data and parses it as a JSON array of
     * [zh_CN text, default text, zh_TW text].
     */
    public void setData(String value) {
        LogUtil.log("mspl", "DebugUpgradeWarnData setData:" + value);
        this.data = value;
        this.warnZhCn = null;
        this.warnZhTw = null;
        this.warnDefault = null;
        if (TextUtils.isEmpty(value)) {
            return;
        } else {
            try {
                JSONArray array = new JSONArray(value);
                // Shorter arrays leave all warnings null; entries past the third are ignored.
                if (array.length() >= 3) {
                    this.warnZhCn = array.getString(0);
                    this.warnDefault = array.getString(1);
                    this.warnZhTw = array.getString(2);
                }
            } catch (Throwable e) {
                LogUtil.printStackTrace(e);
            }

        }
    }

    public String getWarn() {
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        String country = locale.getCountry();
        String warn;
        // Only zh-CN and zh-TW get their own text; zh-HK or en-US, for example, use the default
        // entry.
        if (TextUtils.equals(language, "zh") && TextUtils.equals(country, "CN")) {
            warn = this.warnZhCn;
        } else if (TextUtils.equals(language, "zh") && TextUtils.equals(country, "TW")) {
            warn = this.warnZhTw;
        } else {
            warn = this.warnDefault;
        }

        return warn;
    }

    public String getData() {
        return this.data;
    }
}
