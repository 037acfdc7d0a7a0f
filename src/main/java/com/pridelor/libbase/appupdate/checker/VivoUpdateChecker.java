/*
 * Asks the Vivo developer API for the version code currently online for a package.
 * queryOnlineVersion builds a sorted bizParam and signs account, bizParam and timestamp with
 * HMAC-SHA256 using the account secret. It posts the signed JSON through HttpUtils.postJson and
 * unpacks the returned data object into a VersionInfo. getVersionCodeFromMarket wraps that call
 * and turns any failure into -1.
 */
package com.pridelor.libbase.appupdate.checker;

import android.util.Log;

import com.pridelor.libbase.appupdate.entity.CredentialConfig;
import com.pridelor.libbase.appupdate.utils.HttpUtils;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

public class VivoUpdateChecker {
  private static final String TAG = "VivoUpdateCheckerHttp";
  private static final String apiUrl = "https://developer-api.vivo.com.cn/gateway/developer/app/publish/v1/get-online-version";

  /**
   * 获取市场上的版本号
   * @param packageName 包名
   * @param credential 凭证
   * @return versionCode，失败返回 -1
   */
  public static int getVersionCodeFromMarket(String packageName,CredentialConfig credential) {
    try {
      // Uses the credential's account and access_secret fields; a null credential or any thrown
      // error lands in the catch and yields -1.
      return queryOnlineVersion(packageName,credential.getAccount(),credential.getAccess_secret()).versionCode;
    }catch (Throwable t){
      Log.d(TAG,"getVersionCodeFromMarket error : "+t.getMessage());
      t.printStackTrace();
    }
    return -1;
  }
  public static VersionInfo queryOnlineVersion(String packageName, String account, String secret) throws Exception {
    // The same timestamp value goes into both the signed string and the request body, so the body
    // carries exactly the value that was signed.
    long timestamp = System.currentTimeMillis();

    // bizParam
    Map<String, String> bizParamMap = new HashMap<>();
    bizParamMap.put("packageName", packageName);

    // The TreeMap orders keys so the JSON text is deterministic; with the single packageName key
    // it looks like {"packageName":"com.example"}.
    String bizParamJson = toSortedJson(bizParamMap);

    // sign
    Map<String, Object> signMap = new TreeMap<>();
    signMap.put("account", account);
    signMap.put("timestamp", timestamp);
    signMap.put("bizParam", bizParamJson);

    // For example "account=a&bizParam={...}&timestamp=1700000000000", with values not URL-encoded.
    String queryString = buildQueryString(signMap);
    String sign = hmacSha256Hex(queryString, secret);

    // request body
    Map<String, Object> request = new HashMap<>();
    request.put("account", account);
    request.put("timestamp", timestamp);
    // bizParam is sent as a nested JSON object, while the signature was computed over its string
    // form.
    request.put("bizParam", new JSONObject(new TreeMap<>(bizParamMap)));
    request.put("sign", sign);

    String response = HttpUtils.postJson(apiUrl, request,
            Collections.singletonMap("Content-Type", "application/json;charset=UTF-8"));

    // An empty body, a missing or non-zero code, or a missing data object all throw; a missing
    // versionCode inside data yields -1 instead.
    if (response == null || response.isEmpty()) {
      throw new RuntimeException("Empty response from server");
    }

    JSONObject json = new JSONObject(response);
    int code = json.optInt("code", -1);

    if (code != 0) {
      String msg = json.optString("msg");
      throw new RuntimeException("API error: code=" + code + ", msg=" + msg);
    }

    JSONObject data = json.getJSONObject("data");
    String versionName = data.optString("versionName", "");
    int versionCode = data.optInt("versionCode", -1);

    return new VersionInfo(versionName, versionCode, data);
  }

  private static String toSortedJson(Map<String, String> map) {
    JSONObject obj = new JSONObject(new TreeMap<>(map));
    return obj.toString();
  }

  private static String buildQueryString(Map<String, Object> params) {
    StringBuilder sb = new StringBuilder();
    for (Map.Entry<String, Object> entry : params.entrySet()) {
      // sign is skipped so the signature never covers itself, and null values are dropped rather
      // than written out as "null".
      if ("sign".equals(entry.getKey()) || entry.getValue() == null) continue;
      if (sb.length() > 0) sb.append('&');
      sb.append(entry.getKey()).append('=').append(entry.getValue());
    }
    return sb.toString();
  }

  private static String hmacSha256Hex(String data, String secret) {
    try {
      Mac hmac = Mac.getInstance("HmacSHA256");
      SecretKeySpec spec = new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256");
      hmac.init(spec);
      byte[] raw = hmac.doFinal(data.getBytes(StandardCharsets.UTF_8));
      StringBuilder sb = new StringBuilder(raw.length * 2);
      // %02x on a byte gives two lowercase hex digits even for negative bytes, so the 32-byte
      // digest becomes 64 characters.
      for (byte b : raw) sb.append(String.format("%02x", b));
      return sb.toString();
    } catch (Throwable e) {
      throw new RuntimeException("HMAC-SHA256 sign error", e);
    }
  }

  /**
   * Holds the parsed result; rawJson keeps the whole data object for fields that are not copied
   * out.
   */
  public static final class VersionInfo {
    public final String versionName;
    public final int versionCode;
    public final JSONObject rawJson;

    public VersionInfo(String versionName, int versionCode, JSONObject rawJson) {
      this.versionName = versionName;
      this.versionCode = versionCode;
      this.rawJson = rawJson;
    }

    @Override
    public String toString() {
      return "VersionInfo{name=" + versionName + ", code=" + versionCode + "}";
    }
  }
}
