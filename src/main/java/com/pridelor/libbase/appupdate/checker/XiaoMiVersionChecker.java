/*
 * Queries the Xiaomi developer API for the version code of a published package. queryPackageInfo
 * sends the request JSON together with a SIG value. SIG is built by wrapping an MD5 of that exact
 * JSON and the password in JSON, RSA-encrypting it with the public key of a certificate read from
 * the app's assets, and hex-encoding the result. getVersionCode passes the raw response to
 * parseVersionCode, and any failure along the way becomes -1.
 */
package com.pridelor.libbase.appupdate.checker;

import android.content.Context;
import android.text.TextUtils;

import com.pridelor.libbase.appupdate.entity.CredentialConfig;
import com.pridelor.libbase.appupdate.utils.HttpUtils;
import com.pridelor.libbase.qlog.QLog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class XiaoMiVersionChecker {
    private static final String TAG = "XiaoMiVersionChecker";
    public static int getVersionCode(Context context,String packageName,CredentialConfig credential){
        try {
            // The credential's access_key serves as the user name and access_secret as the
            // password; the certificate file name is resolved under assets/VersionCheck/cer/.
            return parseVersionCode(queryPackageInfo(context,"VersionCheck/cer/"+credential.getCer_file_path(),credential.getAccess_key(),credential.getAccess_secret(),packageName));
        }catch (Throwable t){
            t.printStackTrace();
        }
        return -1;
    }
    /**
     * Reads packageInfo.versionCode; a null or empty response, malformed JSON, or a missing
     * packageInfo or versionCode all give -1.
     */
    public static int parseVersionCode(String jsonString) {
        if(TextUtils.isEmpty(jsonString)){
            return -1;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            JSONObject packageInfo = jsonObject.optJSONObject("packageInfo");
            if (packageInfo != null) {
                return packageInfo.optInt("versionCode",-1);
            }
        } catch (JSONException e) {
            QLog.debug(TAG,"getVersionCode error : "+e.getMessage());
            e.printStackTrace();
        }
        return -1;
    }
    public static String queryPackageInfo(Context context,String certPath, String userName, String password, String packageName) {
        try {
            // 1. 构建 RequestData
            JSONObject requestDataJson = new JSONObject();
            requestDataJson.put("packageName", packageName);
            requestDataJson.put("userName", userName);
            // The MD5 below is taken over this exact string, which is also posted unchanged as
            // RequestData, so the hash and the sent value agree.
            String requestData = requestDataJson.toString();

            // 2. 生成 MD5 hash
            String md5 = md5Hex(requestData);

            // 3. 构建 SIG JSON
            JSONObject sigJson = new JSONObject();
            JSONArray sigArray = new JSONArray();
            JSONObject sigItem = new JSONObject();
            sigItem.put("name", "RequestData");
            sigItem.put("hash", md5);
            sigArray.put(sigItem);
            sigJson.put("sig", sigArray);
            // The password travels only inside the encrypted SIG, never as a plain form field.
            sigJson.put("password", password);

            // 4. 读取证书并 RSA 加密签名
            PublicKey publicKey = loadPublicKey(context,certPath);
            String encryptedSig = rsaEncryptHex(sigJson.toString(), publicKey);
            Map<String, Object> formParams = new HashMap<>();
            formParams.put("RequestData", requestData);
            formParams.put("SIG", encryptedSig);
            // Any failure while building, signing or posting returns null, which parseVersionCode
            // turns into -1.
            return HttpUtils.post("https://api.developer.xiaomi.com/devupload/dev/query",formParams,null);
        }catch (Throwable t){
            t.printStackTrace();
        }
        return null;

    }

    public static String md5Hex(String input) throws Exception {
        MessageDigest md = MessageDigest.getInstance("MD5");
        byte[] digest = md.digest(input.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        // Each of the 16 digest bytes becomes two lowercase hex digits, 32 characters in all.
        for (byte b : digest) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    public static PublicKey loadPublicKey(Context context, String assetsPath) throws Exception {
        InputStream is = context.getAssets().open(assetsPath);
        CertificateFactory cf = CertificateFactory.getInstance("X.509");
        // The asset must hold an X.509 certificate; only its public key is used.
        X509Certificate cert = (X509Certificate) cf.generateCertificate(is);
        return cert.getPublicKey();
    }

    public static String rsaEncryptHex(String plainText, PublicKey publicKey) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        byte[] input = plainText.getBytes(StandardCharsets.UTF_8);
        // 117 bytes is the PKCS#1 v1.5 plaintext limit for a 1024-bit key (128 bytes minus 11
        // bytes of padding), so longer input is encrypted in chunks, e.g. 250 bytes as 117 + 117 +
        // 16.
        int blockSize = 117;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < input.length; i += blockSize) {
            int len = Math.min(input.length - i, blockSize);
            // Each chunk becomes a separate full-size ciphertext block and the blocks are
            // concatenated, so with a 1024-bit key those 250 bytes yield three 128-byte blocks, or
            // 768 hex characters.
            out.write(cipher.doFinal(input, i, len));
        }
        byte[] encrypted = out.toByteArray();
        StringBuilder sb = new StringBuilder();
        for (byte b : encrypted) sb.append(String.format("%02x", b));
        return sb.toString();
    }
}
