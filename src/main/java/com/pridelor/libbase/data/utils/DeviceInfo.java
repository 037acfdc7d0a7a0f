/*
 * Reads device details as strings: a three-part version number taken from a system property, and
 * the default display's size as width "x" height. Every property read goes through
 * getSystemProperty, which returns the supplied default when the property cannot be read.
 */
package com.pridelor.libbase.data.utils;

import android.content.Context;
import android.view.WindowManager;

import java.lang.reflect.Method;

public class DeviceInfo {

    public static String getOsVersion() {
        // The default is the empty string, which splits to a single empty part and so comes out as
        // ".0.0".
        String version = getSystemProperty("ro.build.version.magic","");
        if (version.contains("_")) {
            String[] versions = version.split("_", -1);
            if (versions.length > 1) {
                version = versions[1];
            }
        }
        String[] versions = version.split("\\.", -1);
        if (versions.length <= 1) {
            version += ".0.0";
        } else if (versions.length == 2) {
            version += ".0";
        } else {
            version = versions[0] + "." + versions[1] + "." + versions[2];
        }
        return version;
    }

    public static String getSystemProperty(String key, String defaultValue) {
        try {
            // The property is read by reflection, and any Throwable, such as a missing class or
            // method, leaves defaultValue as the result.
            Class c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            Object props = get.invoke(null, key, defaultValue);

            if (props != null) {
                defaultValue = (String) props;
            }
        } catch (Throwable ignored) {
        }

        return defaultValue;
    }

    public static String getScreenResolution(Context context) {

        if (context == null) {
            return "";
        }

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
          return  wm.getDefaultDisplay().getWidth() + "x" + wm.getDefaultDisplay().getHeight();
        }

        return "";
    }
}
