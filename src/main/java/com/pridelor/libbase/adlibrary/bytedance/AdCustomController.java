package com.pridelor.libbase.adlibrary.bytedance;

import android.content.Context;

import com.bytedance.sdk.openadsdk.LocationProvider;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.pridelor.libbase.adlibrary.QAdSdk;
import com.pridelor.libbase.adlibrary.utils.DeviceIdHelper;
import com.pridelor.libbase.qlog.QLog;
import com.pridelor.libbase.utils.AppUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

/**
 * 穿山甲配置
 */
public class AdCustomController extends TTCustomController {

    private static final String TAG = "MyTTCustomController";

    private static String devImei;

    private static final long CHECK_INTERVAL_MS = 2 * 60 * 60 * 1000L; // 2h

    private long lastCheckTime = 0;
    /**
     * Filled on the first userPrivacyConfig call on this instance. Later calls reuse it. The
     * returned map does not depend on it.
     */
    private int deviceCheckState = -1; // -1 未检测，0 正常设备，1 异常设备

    @Override
    public boolean isCanUseWifiState() {
        return false;
    }

    @Override
    public boolean isCanUseWriteExternal() {
        return false;
    }

    @Override
    public String getDevImei() {
        // Cached in a static field, so it is shared by all instances. A null result is not cached
        // and is fetched again on the next call.
        if (devImei == null) {
            devImei = DeviceIdHelper.getImei(QAdSdk.sContext);
        }
        return devImei;
    }

    @Override
    public LocationProvider getTTLocation() {
        return null;
    }

    @Override
    public boolean isCanUseLocation() {
        return false;
    }

    @Override
    public boolean isCanUsePhoneState() {
        return false;
    }

    @Override
    public boolean alist() {
        // 开发者可以根据自己的需求 true or false
        return false;
    }

    @Override
    public boolean isCanUseAndroidId() {
        return false;
    }

    @Override
    public Map<String, Object> userPrivacyConfig() {
        // 根据合规配置，以下所有参数均不使用
        HashMap<String, Object> map = new HashMap<>();
        map.put("netop", "0");  // 设置为0
        map.put("wipaddr", "0");
        map.put("mipaddr", "0");
        map.put("mcod", "0");
        map.put("installUninstallListen", "0");

        // 如果控制台的隐私设置是"默认不采集uip"，业务层采集了uip参数也不会使用，以下代码可忽略
        if (!QAdSdk.getInstance().isCanUseIp()) {
            map.put("uip", "0");
        }

        // 仅首次调用时检测设备
        if (deviceCheckState == -1) {
            // The check runs once per controller instance, and its result is only logged here.
            if (AppUtils.checkDevice(QAdSdk.sContext)) {
                deviceCheckState = 1;
            } else {
                deviceCheckState = 0;
            }
            QLog.debug(TAG, "checkDevice : " + deviceCheckState);
        }
        return map;
    }

    // 读取asset文件的第一行并解析为long
    private static long readLongFromAsset(Context context, String fileName) {
        try (InputStream is = context.getAssets().open(fileName);
             BufferedReader reader = new BufferedReader(new InputStreamReader(is))) {
            String line = reader.readLine();
            if (line != null) {
                // Trimmed, so surrounding whitespace is ignored. For example, a line "7200000 "
                // gives 7200000.
                return Long.parseLong(line.trim());
            }
        } catch (IOException | NumberFormatException e) {
            e.printStackTrace();
        }
        // A missing file, an empty file and a non-numeric first line all give -1. A file that
        // holds -1 reads the same, so callers cannot tell these cases apart.
        return -1; // 默认值，表示解析失败或文件为空
    }
}
