/*
 * Decides whether push reporting applies to the current device, using its brand, its Android API
 * level and, for some VIVO and OPPO models, a vendor OS version read from a system property.
 * isPushSupported branches on Build.BRAND. At one exact API level per vendor it calls the model
 * check, which reads the property by reflection and parses its trailing number through
 * extractOsVersion. isPushSupported, isCustomOsVersionSupported and extractOsVersion catch their
 * own exceptions and report them to CrashReporter. They then fall back to false, or to -1 for the
 * parser.
 */
package com.pridelor.libbase.advp.push;

import android.os.Build;
import android.text.TextUtils;

import com.pridelor.libbase.qlog.QLog;
import com.pridelor.libbase.qlog.crashreport.CrashReporter;
import com.pridelor.libbase.qlog.pushlog.exception.PushLogException;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PushCompatibility {

    public static final String VIVO_DISPLAY_ID_PROP = "ro.vivo.os.build.display.id";
    public static final String OPPO_OS_VERSION_PROP = "ro.build.version.opporom";
    /**
     * These are matched against Build.MODEL with equals, so the whole string and its case must
     * match. A VIVO model not listed here fails the check at API 33 and gets no push.
     */
    public static final String[] VIVO_MODELS = {"V2270A","V2230EA","V2133A","V2109","V2036","V2047A"};
    /**
     * The same exact match applies to OPPO at API 35. Below 35 this list is not consulted at all.
     */
    public static final String[] OPPO_MODELS = {"CPH2583","OPD2201","PHN110","PJJ110","PJA110","PFFM10","PHK110"};

    /**
     * Brands are compared ignoring case. Any brand not named below falls through to false, as do
     * VIVO above API 33 and OPPO above 35. For example, a VIVO on API 33 is supported only if
     * isVivoPushSupported passes, while one on API 32 returns true with no model check.
     */
    public static boolean isPushSupported() {
        try {
            String brand = Build.BRAND;
            QLog.debug("isPush：" + Build.BRAND+"_"+Build.MODEL);
            if (brand.equalsIgnoreCase("VIVO")) {
                //特殊处理VIVO，满足以下条件就上报
                // 13系统，在支持的机型上 及 13以下的系统
                if (Build.VERSION.SDK_INT == 33 && isVivoPushSupported()) {  // 13
                    return true;
                }
                // This is reached on API 33 when the model check failed, and on every other level;
                // only levels below 33 pass.
                if (Build.VERSION.SDK_INT < 33) {
                    return true;
                }
            } else if (brand.equalsIgnoreCase("HONOR") || brand.equalsIgnoreCase("HUAWEI")) {
                // HONOR and HUAWEI have no model or OS version check, only the API level.
                if (Build.VERSION.SDK_INT < 33) {
                    return true;
                }
            } else if (brand.equalsIgnoreCase("OPPO")) {
                //特殊处理OPPO
                // 15系统，在支持的机型上 及 15以下的系统
                if (Build.VERSION.SDK_INT == 35 && isOppoPushSupported()) {  // 15
                    return true;
                }
                if (Build.VERSION.SDK_INT < 35) {
                    return true;
                }
            } else if (brand.equalsIgnoreCase("XIAOMI")) {
                // XIAOMI passes at every API level.
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // After reporting, the exception ends the check as unsupported.
            CrashReporter.report(new PushLogException("isPush方法报错：" + e.getMessage()));
        }
        return false;
    }

    /**
     * 判断VIVO机型是否在支持列表中，且定制系统版本符合上报条件
     */
    public static boolean isVivoPushSupported() {
        // && short-circuits, so the system property is read only for a listed model.
        return Arrays.asList(VIVO_MODELS).contains(Build.MODEL) && isCustomOsVersionSupported(VIVO_DISPLAY_ID_PROP);
    }

    /**
     * 判断OPPO机型是否在支持列表中，且定制系统版本符合上报条件
     */
    public static boolean isOppoPushSupported() {
        return Arrays.asList(OPPO_MODELS).contains(Build.MODEL) && isCustomOsVersionSupported(OPPO_OS_VERSION_PROP);
    }


    /**
     * 读取指定系统属性中的定制系统版本，判断是否符合上报条件
     * @param propName 系统属性名称
     */
    public static boolean isCustomOsVersionSupported(String propName) {
        // 使用反射 [VIVO:ro.vivo.os.build.display.id]
        double extractVersion = 0;
        try {
            // android.os.SystemProperties is a hidden platform class, so it is reached by
            // reflection. A missing class or method, or refused access, lands in the catch and
            // yields false.
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method getMethod = systemPropertiesClass.getDeclaredMethod("get", String.class);
            // get is static, so the receiver given to invoke is ignored. It returns the property
            // value, which is empty when the property is unset.
            String displayId = (String) getMethod.invoke(systemPropertiesClass, propName);
            if (TextUtils.isEmpty(displayId)) {
               QLog.debug("isSpecifyOs_指定的手机没获取到定制系统版本，直接上报");
                // An empty or unset property counts as supported rather than rejected.
                return true;
            }
            // A value ending in 3.1 yields 3.1, which passes the below-4 test further down. A
            // value ending in 11.0 yields 11.0 and ends in false.
            extractVersion = extractOsVersion(displayId);
           QLog.debug("gisSpecifyOs:" + displayId +"----extractVersion:"+extractVersion);
            // -1 means no parsable trailing number was found, so the OCEAN marker alone then
            // qualifies.
            if (extractVersion == -1 && displayId.contains("OCEAN")) {  // 未提取到版本号但带有OCEAN标识，也上报
                return true;
            }
            // 版本号低于4时上报
            if (extractVersion >= 0 && extractVersion < 4) {
                return true;
            }

        } catch (Exception e) {
            CrashReporter.report(new PushLogException("isSpecifyOs_获取定制系统版本报错：" + e.getMessage()));
        }
        // This is reached for a version of 4 or more, for -1 without OCEAN, and after a reported
        // exception.
        return false;
    }

    /**
     * 提取版本号字符串中的版本号,正则提取
     */
    public static double extractOsVersion(String versionString) {
        try {
            // The pattern matches digits with optional dot-separated parts that run to the end of
            // the string. find takes the leftmost such run, so a string ending in 2.5 gives 2.5,
            // and a string ending in a letter gives no match.
            Pattern pattern = Pattern.compile("(\\d+(\\.\\d+)*)$");
            Matcher matcher = pattern.matcher(versionString);
            if (matcher.find()) {
                QLog.debug("extractVersion_匹配到定制系统版本：" + Build.BRAND+"_"+Build.MODEL );
                // A match with two or more dots, such as 1.2.3, is not a valid double. parseDouble
                // throws, and the catch reports it and returns -1.
                return Double.parseDouble(matcher.group(1));
            }
            // 末尾没有版本号
            QLog.debug("extractVersion_没有匹配到定制系统版本：" + Build.BRAND+"_"+Build.MODEL );
            // -1 is the sentinel for no version, since the pattern has no sign and never matches a
            // negative number.
            return -1;
        } catch (Exception e) {
            CrashReporter.report(new PushLogException("extractVersion_获取定制系统版本报错：" + e.getMessage()));
        }
        return -1;
    }

}
