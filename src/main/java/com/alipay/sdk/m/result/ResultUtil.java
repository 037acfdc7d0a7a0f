/*
 * Turns result strings of the form "key={value};key={value}" into values and maps. parseResult
 * fills a map through parseResultMap and extractSegment, and falls back to the canceled result
 * from buildCanceledResult when parsing throws. getBracedValue and extractBracedValue each pull
 * one key's value without building a map: the first returns null when the key is missing, the
 * second "?".
 */
package com.alipay.sdk.m.result;

import android.text.TextUtils;

import com.alipay.sdk.m.biz.PayContext;
import com.alipay.sdk.m.stats.StatLogger;
import com.alipay.sdk.m.util.ResultCode;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ResultUtil {

    public static final String KEY_RESULT = "result";

    public static final String KEY_MEMO = "memo";

    public static final String KEY_RESULT_STATUS = "resultStatus";

    public static final String KEY_EXTERNAL_SDK_DATA = "externalSdkData";

    // Returns the text between "key={" and the last "}" of the segment.
    public static String extractSegment(String str, String key) {
        // Example: for "resultStatus={9000}" and key "resultStatus", start is 0+14=14 and end is
        // 18, giving "9000". Using the last "}" keeps any inner braces in the value.
        int start = str.indexOf(key + "={") + (key.length() + 2);
        int end = str.lastIndexOf("}");
        return str.substring(start, end);
    }

    /**
     * The canceled map is built first so that any exception from parseResultMap leaves it as the
     * answer. The error is logged under "biz" / "FormatResultEx".
     */
    public static Map<String, String> parseResult(PayContext payCtx, String res) {

        Map<String, String> parsedResult = buildCanceledResult();

        try {
            parsedResult = parseResultMap(res);
        } catch (Throwable throwable) {
            StatLogger.logError(payCtx, "biz", "FormatResultEx", throwable);
        }

        return parsedResult;
    }

    // Finds "key=value" among ";"-separated parts and strips the value's first and last character.
    public static String getBracedValue(String result, String key) {
        String value = null;

        try {
            String[] parts = result.split(";");

            for (String part : parts) {
                String[] subParts = part.split("=", 2);
                if (subParts.length != 2) continue;

                String partKey = subParts[0].trim();
                String partVal = subParts[1].trim();
                if (TextUtils.equals(partKey, key)) {
                    // A later matching part replaces an earlier one. A value shorter than two
                    // characters makes substring throw, which stops the loop and returns whatever
                    // was found before. Example: "memo={ok}" gives "ok".
                    value = partVal.substring(1, partVal.length() - 1);
                }
            }
        } catch (Throwable ex) {
            LogUtil.log(ex);
        }

        return value;
    }

    public static Map<String, String> buildCanceledResult() {
        // Round trip through fromCode, so resultStatus holds the canceled code as a decimal string
        // and result is empty.
        ResultCode resultCode = ResultCode.fromCode(ResultCode.CANCELED.getCode());
        Map<String, String> result = new HashMap<>();
        result.put(KEY_RESULT_STATUS, Integer.toString(resultCode.getCode()));
        result.put(KEY_MEMO, resultCode.getMemo());
        result.put(KEY_RESULT, "");
        return result;
    }

    // Parses "key={value};key={value}" into a map.
    public static Map<String, String> parseResultMap(String res) {

        String[] segments = res.split(";");
        Map<String, String> parsed = new HashMap<>();

        for (String segment : segments) {
            // A segment without "={" gives index -1 and substring throws, so one malformed part
            // fails the whole parse. Values that contain ";" are split apart as well.
            String key = segment.substring(0, segment.indexOf("={"));
            parsed.put(key, extractSegment(segment, key));
        }

        return parsed;
    }

    public static String extractBracedValue(String res, String key) {
        String value = "?";
        try {
            // The key goes into the pattern unescaped, so regex metacharacters in it are
            // interpreted. The value ends at the first "}". Example: "a={1};memo={x}" with key
            // "memo" gives "x".
            Pattern pattern = Pattern.compile("(^|;)" + key + "=\\{([^}]*?)\\}");
            Matcher matcher = pattern.matcher(res);
            if (matcher.find()) {
                value = matcher.group(2);
            }
        } catch (Throwable t) {
            LogUtil.log(t);
        }
        return value;
    }
}
