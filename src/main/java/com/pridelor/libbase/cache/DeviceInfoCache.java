/*
 * A singleton that gathers device state into fields each time collectDeviceInfo runs: network
 * type, battery level, charging and plug type, ringer mode, ADB setting, HTTP proxy and a device
 * flag. On the first run ever it also stores the MAC and IMEI in MMKV. Getters only read those
 * fields or MMKV, so they return defaults until collectDeviceInfo has run. reportInstallInfo sends
 * the installer package once per install, guarded by its own MMKV flag.
 */
package com.pridelor.libbase.cache;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.InstallSourceInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.InputDevice;

import com.pridelor.libbase.BaseApplication;
import com.pridelor.libbase.data.DataReporter;
import com.pridelor.libbase.qlog.QLog;
import com.pridelor.libbase.utils.AppUtils;
import com.pridelor.libbase.utilcode.util.DeviceUtils;
import com.pridelor.libbase.utilcode.util.PhoneUtils;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;

/**
 * 设备及基础数据缓存
 */

public class DeviceInfoCache {

    private static final String LOG_TAG = "PrivacyDeviceInfoCache";

    /**
     * These state fields are static and keep their last collected values. Before the first
     * collectDeviceInfo they hold Java defaults: false, 0 or null.
     */
    private static boolean deviceFlag;
    private static String deviceInfo;
    private static int pluggedType;
    /**
     * MMKV key strings. Saved values are found only by these exact names, so renaming one orphans
     * data already stored.
     */
    private static String firstInitKey = "frist_init";
    private static String macKey = "info_mac";
    private static String imeiKey = "info_imei";
    private static String networkTypeKey = "info_network_type";
    private static String romVersionKey = "rom_version";
    private static boolean adbEnabled ;
    /**
     * This is an instance field, unlike the others. There is only one instance through
     * SingletonHolder, so getBatteryLevel still sees the collected value.
     */
    private int batteryLevel;
    private static boolean charging;
    private static boolean proxyDetected;
    private static boolean silentMode;

    /**
     * 获取对象
     *
     * @return DeviceInfoCache
     */
    public static DeviceInfoCache getInstance() {
        // The holder class is loaded on the first call, so the instance is created lazily, and the
        // JVM's class initialisation makes that thread-safe.
        return SingletonHolder.INSTANCE;
    }

    /**
     * 是否第一次加载
     *
     * @return boolean
     */
    private boolean isFirstInit() {
        // Defaults to true when the key is absent, so a fresh install counts as first init until
        // collectDeviceInfo writes false.
        return MMKV.defaultMMKV().decodeBool(firstInitKey, true);
    }

    /**
     * 采集设备信息，首次启动时保存mac和imei
     */
    public void collectDeviceInfo() {
        try {
            // The proxy is checked on every call, before the first-init branch.
            proxyDetected = detectProxy();
            if (isFirstInit()) {
                // The flag is written before the MAC and IMEI are saved. If saving throws, the
                // catch swallows it and later calls do not retry.
                MMKV.defaultMMKV().encode(firstInitKey, false);
                saveMac(AppUtils.getMacAddress());
                saveImei(PhoneUtils.getImei());
                reserved();

            }
            // 每次更新时，刷新一下设备信息
            updateDeviceInfo();
            updateBatteryLevel();
            updateRingerMode();
            updateCharging();
            updateAdbEnabled();
            updatePluggedType();
            updateDeviceFlag();
        } catch (Throwable e) {

        }
    }

    /**
     * Reads the input devices present at call time and skips any id whose device lookup returns
     * null.
     */
    public void logInputDevices() {
        // 获取所有输入设备的ID
        int[] deviceIds = InputDevice.getDeviceIds();
        // 遍历所有输入设备ID
        for (int id : deviceIds) {
            // 获取输入设备对象
            InputDevice device = InputDevice.getDevice(id);
            if (device != null) {
                // 打印设备信息
                String info = "Device ID: " + device.getId() +
                        ", Name: " + device.getName() +
                        ", Descriptor: " + device.getDescriptor() +
                        ", VendorId: " + device.getVendorId() +
                        ", ProductId: " + device.getProductId();
                QLog.debug("InputDeviceInfo", info);
            }
        }
    }

    public void reportInstallInfo() {
        MMKV sp = MMKV.defaultMMKV();
        // Once the flag is true this returns at once. The flag is written only after
        // DataReporter.report returns, so an exception there leaves it false and a later call
        // retries.
        boolean reported = sp.getBoolean("install_info_reported", false);
        if (reported) {
            return;
        }
        String installerPackageName = getInstallerPackage(BaseApplication.getApp());
        // An empty installer becomes "UNKNOWN" and null becomes "null". getInstallerPackage
        // already returns "UNKNOWN" when it fails, so that text covers both cases.
        if ("".equals(installerPackageName)) {
            installerPackageName = "UNKNOWN";
        } else if (installerPackageName == null) {
            installerPackageName = "null";
        }
        QLog.debug(LOG_TAG, "install : " + installerPackageName);
        HashMap<String, Object> map = new HashMap<>();
        map.put("i", installerPackageName);
        DataReporter.report(BaseApplication.getApp(), "pa_insti", map);
        sp.putBoolean("install_info_reported", true);
    }

    /**
     * 获取设备flag
     *
     * @return boolean
     */
    public boolean isDeviceFlag() {
        return deviceFlag;
    }

    private void updateDeviceFlag() {
        deviceFlag = DeviceUtils.checkDeviceFlag();
    }

    public String getRomVersion() {
        // Returns "" when no value is stored under the key.
        return MMKV.defaultMMKV().decodeString(romVersionKey, "");
    }

    /**
     * 是否打开了adb
     *
     * @return boolean
     */
    public boolean isAdbEnabled() {
        return adbEnabled;
    }

    /**
     * 获取Mac地址
     *
     * @return String
     */
    public String getMac() {
        // Returns "" until a MAC has been saved. saveMac ignores null or empty input, so a stored
        // value is never replaced by an empty one.
        return MMKV.defaultMMKV().decodeString(macKey, "");
    }

    private void saveMac(String mac) {
        if (!TextUtils.isEmpty(mac)) {
            MMKV.defaultMMKV().encode(macKey, mac);
        }
    }

    public String getImei() {
        return MMKV.defaultMMKV().decodeString(imeiKey, "");
    }

    private void saveImei(String imei) {
        if (!TextUtils.isEmpty(imei)) {
            MMKV.defaultMMKV().encode(imeiKey, imei);
        }
    }

    /**
     * 获取设备信息
     *
     * @return String
     */
    public String getDeviceInfo() {
        // Maps the null of a never-collected value to "".
        return deviceInfo == null ? "" : deviceInfo;
    }

    /**
     * 更新设备信息
     */
    private void updateDeviceInfo() {
        // 更新设备信息
        deviceInfo = DeviceUtils.getNetworkType().toString();
    }

    private void reserved() {
    }

    /**
     * 判断是否在充电
     *
     * @return true
     */
    public boolean isCharging() {
        return charging;
    }

    /**
     * 获取手机静音状态
     *
     * @return boolean
     */
    public boolean isSilentMode() {
        return silentMode;
    }

    /**
     * 更新充电状态
     */
    private void updateCharging() {
        // With a null receiver, registerReceiver registers nothing and returns the last sticky
        // ACTION_BATTERY_CHANGED intent.
        Intent intent = BaseApplication.getApp().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
        // 检查充电状态（插入AC、USB或无线）
          charging = plugged != 0;
    }

    /**
     * 充电状态
     * @return boolean
     */
    public boolean isPluggedIn() {
        // Reads the same field as isCharging.
        return charging;
    }

    public int getPluggedType() {
        return pluggedType;
    }

    /**
     * 更新电量
     */
    private void updateBatteryLevel() {
        // 获取电池状态
        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        Intent batteryStatus = BaseApplication.getApp().getApplicationContext().registerReceiver(null, ifilter);
        int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // 计算电池百分比
        batteryLevel = (int) ((level * 100) / scale);
    }

    /**
     * 手机处于静音状态
     *
     * @return boolean
     */
    public boolean isRingerSilent() {
        // Reads the same field as isSilentMode.
        return silentMode;
    }


    /**
     * 更新手机状态，是否静音
     */
    private void updateRingerMode() {
        AudioManager audioManager = (AudioManager) BaseApplication.getApp().getSystemService(Context.AUDIO_SERVICE);
        int ringerMode = audioManager.getRingerMode();
        // Vibrate mode also counts as silent, so only the normal ringer mode gives false.
        silentMode = (ringerMode == AudioManager.RINGER_MODE_SILENT || ringerMode == AudioManager.RINGER_MODE_VIBRATE);
    }

    /**
     * 获取代理服务状态
     *
     * @return boolean
     */
    public boolean isProxyDetected() {
        return proxyDetected;
    }


    /**
     * 判断是否设置了HTTP代理
     *
     * @return boolean
     */
    private boolean detectProxy() {
        // 读取系统代理设置
        String hostname = System.getProperty("http.proxyHost");
        String portStr = System.getProperty("http.proxyPort");
        // The port stays 0 when the property is missing. A proxy is reported only when the host is
        // non-empty and the port is non-zero. A non-numeric port makes parseInt throw, and
        // collectDeviceInfo's catch absorbs that, skipping the rest of that call.
        int port = 0;

        if (!TextUtils.isEmpty(portStr)) {
            port = Integer.parseInt(portStr);
        }
        return !TextUtils.isEmpty(hostname) && port != 0;
    }

    /**
     * 检测手机是否开启adb模式
     */
    private void updateAdbEnabled() {
        try {
            // Any setting value above zero counts as enabled. A lookup failure is logged and
            // treated as disabled.
            adbEnabled = Settings.Secure.getInt(BaseApplication.getApp().getContentResolver(),
                    Settings.Global.ADB_ENABLED, 0) > 0;
        } catch (Exception e) {
            e.printStackTrace();
            adbEnabled = false;
        }
    }

    /**
     * 判断充电源是usb还是ac adapter
     */
    private void updatePluggedType() {
        // 获取电池状态
        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        Intent batteryStatus = BaseApplication.getApp().registerReceiver(null, ifilter);

        // A missing sticky intent gives -1. Otherwise the raw EXTRA_PLUGGED value is stored, with
        // -1 if the extra is absent.
        if (batteryStatus != null) {
            int plugged = batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
            pluggedType = plugged;
        } else {
            pluggedType = -1;
        }
    }

    /**
     * 获取电池电量
     *
     * @return int
     */
    public int getBatteryLevel() {
        return batteryLevel;
    }


    public String getInstallerPackage(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            // API 30 and above use getInstallSourceInfo, and older releases use
            // getInstallerPackageName. Either may yield null, and any exception, such as an
            // unknown package, returns "UNKNOWN".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Android 11 及以上通过 InstallSourceInfo 获取安装来源
                InstallSourceInfo sourceInfo = pm.getInstallSourceInfo(context.getPackageName());
                return sourceInfo.getInstallingPackageName();
            } else {
                return pm.getInstallerPackageName(context.getPackageName());
            }
        } catch (Exception e) {
            return "UNKNOWN";
        }
    }

    private static class SingletonHolder {
        private final static DeviceInfoCache INSTANCE = new DeviceInfoCache();
    }
}
