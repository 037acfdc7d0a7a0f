package com.pridelor.libbase.utils;

import android.content.Context;

import com.pridelor.libbase.R;

/**
 * 渠道工具: the app's distribution channel (string app_channel).
 */
public final class ChannelUtils {

    private ChannelUtils() {
    }

    public static String getChannel(Context context) {
        return context.getString(R.string.app_channel);
    }

    /** English-language channels ("en_" anywhere in the name) are the overseas ones. */
    public static boolean isOverseasChannel(Context context) {
        return getChannel(context).contains("en_");
    }
}
