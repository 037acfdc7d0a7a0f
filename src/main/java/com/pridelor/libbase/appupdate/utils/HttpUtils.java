/*
 * Small blocking HTTP client over HttpURLConnection. Each public method encodes a body one way
 * (none, JSON, form fields or multipart) and hands it to request. request sends it with ten-second
 * connect and read timeouts and returns the reply decoded as UTF-8. Calls block the calling thread
 * until the reply is read or a timeout or I/O error throws.
 */
package com.pridelor.libbase.appupdate.utils;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

/**
 * Blocking HTTP calls of the app-store version checkers; each returns the response body, also for
 * an error status, so the checkers can read the store's error code.
 */
public final class HttpUtils {
    private static final int TIMEOUT_MS = 10_000;

    private HttpUtils() {
    }

    public static String get(String url, Map<String, String> headers) throws IOException {
        return request("GET", url, headers, null, null);
    }

    public static String postJson(String url, Map<String, Object> body, Map<String, String> headers) throws IOException {
        // The body is the map serialised by JSONObject and encoded as UTF-8.
        byte[] data = new JSONObject(body).toString().getBytes(StandardCharsets.UTF_8);
        return request("POST", url, headers, "application/json;charset=UTF-8", data);
    }

    public static String postForm(String url, Map<String, Object> params, Map<String, String> headers) throws IOException {
        byte[] data = buildQuery(params).getBytes(StandardCharsets.UTF_8);
        return request("POST", url, headers, "application/x-www-form-urlencoded;charset=UTF-8", data);
    }

    /** A multipart/form-data POST of text fields. */
    public static String post(String url, Map<String, Object> params, Map<String, String> headers) throws IOException {
        String boundary = "----" + UUID.randomUUID();
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            // Each field becomes one part: the delimiter line, its name header, a blank line, then
            // the value as text. A null value is written as null.
            sb.append("--").append(boundary).append("\r\n")
                    .append("Content-Disposition: form-data; name=\"").append(e.getKey()).append("\"\r\n\r\n")
                    .append(e.getValue()).append("\r\n");
        }
        sb.append("--").append(boundary).append("--\r\n");
        return request("POST", url, headers, "multipart/form-data; boundary=" + boundary,
                sb.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** "k1=v1&k2=v2" with URL-encoded keys and values, in the map's order. */
    public static String buildQuery(Map<String, ?> params) {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, ?> e : params.entrySet()) {
                if (sb.length() > 0) sb.append('&');
                // Example: a then b mapped to "x y" and 1 gives a=x+y&b=1. URLEncoder writes
                // spaces as +, and a null value becomes null.
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
            }
        } catch (IOException e) {
            // UTF-8 is always supported, so this only turns the checked exception into an
            // unchecked one.
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    private static String request(String method, String url, Map<String, String> headers, String contentType,
                                  byte[] body) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setRequestMethod(method);
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            // Content-Type is set before the caller's headers, so a Content-Type entry in headers
            // replaces it.
            if (contentType != null) conn.setRequestProperty("Content-Type", contentType);
            if (headers != null) {
                for (Map.Entry<String, String> h : headers.entrySet()) conn.setRequestProperty(h.getKey(), h.getValue());
            }
            if (body != null) {
                // Only requests with a body open the output stream; closing the stream after the
                // write finishes the body.
                conn.setDoOutput(true);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body);
                }
            }
            int code = conn.getResponseCode();
            // Status 400 and above reads the error stream, so the caller gets the server's error
            // body instead of an IOException.
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            // A reply with no stream to read, such as an error without a body, yields null rather
            // than an empty string.
            if (in == null) return null;
            try (InputStream is = in) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] b = new byte[4096];
                for (int n; (n = is.read(b)) != -1; ) buf.write(b, 0, n);
                return buf.toString("UTF-8");
            }
        } finally {
            // Disconnecting in finally releases the connection even when sending or reading
            // throws.
            conn.disconnect();
        }
    }
}
