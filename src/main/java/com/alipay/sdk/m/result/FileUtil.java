/*
 * File helpers for a WebView layer: serving a local file as a WebResourceResponse, deleting a
 * directory tree, and loading a file as a JSONObject. Each method catches or avoids errors, so
 * callers get null or no action instead of an exception.
 */
package com.alipay.sdk.m.result;

import android.os.Build;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceResponse;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FileUtil {

    /**
     * Takes the text after the last dot, e.g. "dir/app.min.js" gives "js". With no dot,
     * lastIndexOf is -1, so the whole path is returned.
     */
    public static String getFileExtension(String filePath) {
        return filePath.substring(filePath.lastIndexOf(".") + 1);
    }

    /**
     * Returns null for an empty path, a missing file or an open failure. The MIME type is null
     * when the extension is unknown. The open stream goes into the response for the WebView to
     * read, so it is not closed here.
     */
    public static WebResourceResponse openFileResponse(String filePath) {

        if (TextUtils.isEmpty(filePath)) {
            return null;
        }

        WebResourceResponse resourceResponse = null;
        File file = new File(filePath);

        if (file.exists()) {
            try {
                FileInputStream fis = new FileInputStream(file);
                String mimeType =
                        MimeTypeMap.getSingleton().getMimeTypeFromExtension(getFileExtension(filePath));
                Map<String, String> headers = new HashMap<>();
                headers.put("Access-Control-Allow-Origin", "*");
                resourceResponse = new WebResourceResponse(mimeType, "UTF-8", fis);
                // setResponseHeaders exists only from API 21, so on older versions the response is
                // served without the cross-origin header.
                if (Build.VERSION.SDK_INT >= 21) {
                    resourceResponse.setResponseHeaders(headers);
                }
            } catch (Throwable t) {
                LogUtil.log(t);
            }
        }

        return resourceResponse;
    }

    /**
     * Deletes children depth-first, then the directory itself. A path to a plain file, or one that
     * doesn't exist, is left untouched, and failed deletions are ignored.
     */
    public static void deleteRecursive(String filePath) {
        File parentFile = new File(filePath);
        if (parentFile.exists() && parentFile.isDirectory()) {
            File[] files = parentFile.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.isDirectory()) {
                        deleteRecursive(file.getAbsolutePath());
                    } else {
                        file.delete();
                    }
                }
            }
            parentFile.delete();
        }
    }

    /**
     * Joins the lines with no separator, so line breaks inside string values are lost. Returns
     * null if the file can't be read or its text is not a JSON object.
     */
    public static JSONObject readFileToJson(String path) {
        JSONObject j = null;
        try {
            StringBuilder str = new StringBuilder();
            FileInputStream is = new FileInputStream(path);
            BufferedReader bf = new BufferedReader(new InputStreamReader(is));
            String line;
            while ((line = bf.readLine()) != null) {
                str.append(line);
            }
            bf.close();
            String result = str.toString();
            LogUtil.log("mspl", "readFileToJSON result=" + result);
            j = new JSONObject(result);
        } catch (Throwable e) {
            LogUtil.log(e);
        }
        return j;
    }


}
