// Stand-in for RxEasyHttp's HttpUtil (com.zhouyou.http), not served by a registry: builds a URL with query parameters.
package com.zhouyou.http.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class HttpUtil {

    public static final Charset UTF8 = StandardCharsets.UTF_8;

    private HttpUtil() {}

    /** Appends the parameters, URL-encoded, to the URL's query. */
    public static String createUrlFromParams(String url, Map<String, String> params) {
        StringBuilder sb = new StringBuilder(url);
        if (url.indexOf('&') > 0 || url.indexOf('?') > 0) {
            sb.append('&');
        } else {
            sb.append('?');
        }
        try {
            for (Map.Entry<String, String> e : params.entrySet()) {
                String value = e.getValue() == null ? "" : e.getValue();
                sb.append(e.getKey()).append('=').append(URLEncoder.encode(value, UTF8.name())).append('&');
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }
}
