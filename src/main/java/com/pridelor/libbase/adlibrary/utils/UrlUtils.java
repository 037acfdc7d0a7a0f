package com.pridelor.libbase.adlibrary.utils;

import android.util.Patterns;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlUtils {

    public static boolean matchesWhole(String text, Pattern pattern) {
        Matcher matcher = pattern.matcher(text);
        if (matcher.find()) {
            return text.equals(matcher.group(0));
        }
        return false;
    }

    public static boolean containsMatch(String text, Pattern pattern) {
        return pattern.matcher(text).find();
    }

    /**
     * 判断是否包含url
     */
    public static boolean isWebUrl(String text) {
        return containsMatch(text, Patterns.WEB_URL);
    }

    /**
     * 从富文本中搜索url
     */
    public static String findWebUrl(String text) {
        Matcher matcher = Patterns.WEB_URL.matcher(text);
        if (matcher.find()) {
            // 找到匹配的URL
            return matcher.group(0);
        } else {
            // 未找到URL
            return null;
        }
    }
}
