/*
 * Login-side helpers that check whether the current user record has a phone number, decode a
 * Base64 image, recognise http(s) URLs, and download a file to a given path. The download passes
 * the target's directory and file name separately to the zhouyou DownloadRequest, reusing
 * getFileName for the name.
 */
package com.pridelor.libbase.login.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import com.pridelor.libbase.login.UserInfoManager;
import com.pridelor.libbase.login.http.entity.bean.UserInfoBean;

import java.io.File;

public class LoginMiscUtils {
    // 判断用户是否已绑定手机号
    public static boolean hasBoundPhone(){
        // A null user bean or an empty phone both count as not bound.
        UserInfoBean userInfoBean = UserInfoManager.getInstance().toUserInfoBean();
        return userInfoBean != null && !TextUtils.isEmpty(userInfoBean.getPhone());
    }

    public static Bitmap decodeBase64Bitmap(String base64) {
        if (base64 == null || base64.isEmpty()) {
            return null;
        }
        // NO_WRAP expects input without line breaks; malformed Base64 throws
        // IllegalArgumentException, while valid bytes that are not an image make BitmapFactory
        // return null.
        byte[] bitmapByte = Base64.decode(base64, Base64.NO_WRAP);
        return BitmapFactory.decodeByteArray(bitmapByte, 0, bitmapByte.length);
    }

    public static boolean isHttpUrl(String url) {
        if (url == null) {
            return false;
        }
        return url.startsWith("http://") || url.startsWith("https://");
    }

    public static void downloadFile(String url, File file, com.zhouyou.http.callback.DownloadProgressCallBack<String> callback) {
        // A file with no parent, such as a bare name like "a.txt", is skipped silently and the
        // callback is never invoked.
        if (file.getParentFile() == null) {
            return;
        }
        String fileName = getFileName(file.getAbsolutePath());
        String savePath = file.getParentFile().getAbsolutePath();
        // The request also sends isEncrypt=0 as a parameter.
        com.zhouyou.http.request.DownloadRequest request = new com.zhouyou.http.request.DownloadRequest(url).savePath(savePath).saveName(fileName).params("isEncrypt", "0");
        request.execute(callback);
    }

    /**
     * 获取文件名
     */
    public static String getFileName(String filePath) {
        if (filePath == null || filePath.isEmpty()) {
            return "";
        }
        File file = new File(filePath);
        String fileName = file.getName();
        return fileName;
    }
}
