package com.pridelor.libbase.adlibrary.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.lang.reflect.Method;

public class DeviceIdHelper {

    public static String getImei(Context context) {
        try {
            return getImeiForSlot(context,0);
        } catch (Exception e) {
        }
        return "";
    }


    public static String getImeiOrFallback(Context context) {
        String imei1 = getImei(context);
        if (TextUtils.isEmpty(imei1)) {
            return "";
        }
        String imei2 = getImeiForSlot(context, 0);
        String imei3 = getImeiForSlot(context, 1);
        String imei = null;

        if (!TextUtils.equals(imei3, imei1)) {
            imei = imei3;
        } else if(!TextUtils.equals(imei2, imei1)){
            imei = imei2;
        }else{
            imei = "";
        }

        if(imei==null || TextUtils.isEmpty(imei)){
            return  "";
        }
        return imei;
    }


    /**
     * 获取IMEI号
     *
     * @param slotId  sim卡索引，0或1
     */
    public static String getImeiForSlot(Context context, int slotId) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        String imei = "";
        try {
            if (context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE) instanceof TelephonyManager) {
                TelephonyManager telephonyManager = ((TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE));
                if (telephonyManager != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        Method method = telephonyManager.getClass().getMethod("getImei", int.class);
                        imei = (String) method.invoke(telephonyManager, slotId);
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        imei = getSystemProperty("");
                    }
                }
            }
        } catch (Exception e) {
        }
        if(TextUtils.isEmpty(imei)){
            imei = getDeviceIdForSlot(context, slotId);
        }
        return imei;
    }


    public static String getImeiWithFallback(Context context, int slotIndex) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        String deviceId="";
        try {
            if (context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE) instanceof TelephonyManager) {
                TelephonyManager telephonyManager = ((TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE));
                if (telephonyManager != null) {
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                        Method method = telephonyManager.getClass().getMethod("getImei", int.class);
                        deviceId = (String) method.invoke(telephonyManager, slotIndex);
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        deviceId = getSystemProperty("");
                    }
                }
            }
        } catch (Exception e) {
        }
        if(TextUtils.isEmpty(deviceId)) {
            // if above not work we try another ways
            String fallbackId = getDeviceIdForSlot(context, slotIndex);
            if(!TextUtils.isEmpty(fallbackId)&&fallbackId.length()>=15) {
                deviceId = fallbackId;
            }
        }
        return deviceId;
    }

    public static String getMeidForSlot(Context context, int slotId) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        String meid = "";
        try {
            if (context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE) instanceof TelephonyManager) {
                TelephonyManager telephonyManager = ((TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE));
                if (telephonyManager != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        Method method = telephonyManager.getClass().getMethod("getMeid", int.class);
                        meid = (String) method.invoke(telephonyManager, slotId);
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        meid = getSystemProperty("");
                    }
                }
            }
        } catch (Exception e) {
        }
        if (TextUtils.isEmpty(meid)) {
            String fallbackId = getDeviceIdForSlot(context, slotId);
            if (fallbackId.length() == 14) {
                meid = fallbackId;
            }
        }
        return meid;
    }

    private static String getSystemProperty(String propertyName) {
        try {
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method getMethod = systemPropertiesClass.getMethod("get", String.class, String.class);
            return (String) getMethod.invoke(systemPropertiesClass, propertyName, "");
        } catch (Exception e) {
            return "";
        }
    }

    public static String getDeviceIdWithFallback(Context context) {

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }

        String deviceId = getDefaultDeviceId(context);
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = getPhoneSubInfoDeviceId(context);
        }
        return deviceId;

    }


    public static String getDeviceIdForSlot(Context context, int slotIndex) {
        String deviceId = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            deviceId = getDeviceIdFromTelephony(context, slotIndex);
        }
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = getDeviceIdViaReflection(context, slotIndex);
        }
        return deviceId;
    }

    @SuppressLint("MissingPermission")
    public static String getDeviceIdFromTelephony(Context context, int slotIndex) {
        String deviceId = "";
        try {
            if (context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE) instanceof TelephonyManager) {
                TelephonyManager telephonyManager = ((TelephonyManager) context.getApplicationContext()
                        .getSystemService(Context.TELEPHONY_SERVICE));
                if (telephonyManager != null) {
                    deviceId = telephonyManager.getDeviceId(slotIndex);
                }
            }
        } catch (Throwable e) {

        }
        return deviceId;
    }

    @SuppressLint("MissingPermission")
    public static String getDefaultDeviceId(Context context) {
        String deviceId = "";
        try {
            if(context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE) instanceof TelephonyManager) {
                TelephonyManager telephonyManager =
                        ((TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE));
                if (telephonyManager != null) {
                    deviceId = telephonyManager.getDeviceId();
                }
            }
        } catch (Throwable e) {

        }
        return deviceId;
    }

    @SuppressLint("MissingPermission")
    public static String getPhoneSubInfoDeviceId(Context context) {
        try {
            TelephonyManager telephonyManager =
                    ((TelephonyManager)context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Method method = TelephonyManager.class.getDeclaredMethod("getDefaultSim");
                int ds = (Integer) method.invoke(telephonyManager);
                method = TelephonyManager.class.getDeclaredMethod("getDeviceId", int.class);
                return method.invoke(telephonyManager, ds).toString();
            } else {
                Class c = Class.forName("com.android.internal.telephony.IPhoneSubInfo");
                Method argsMethod = c.getDeclaredMethod("getDeviceId");

                Method m = TelephonyManager.class.getDeclaredMethod("getSubscriberInfo");
                m.setAccessible(true);
                Object o = m.invoke(telephonyManager);

                return argsMethod.invoke(o).toString();
            }
        } catch (Throwable e){
            return "";
        }

    }

    public static String getDeviceIdViaReflection(Context context, int slotIndex) {
        Object imeiData;
        try {
            // 获取 TelephonyManager 对象
            TelephonyManager telephonyManager = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);

            // 通过反射调用 getDeviceId(int slotIndex) 方法获取指定卡槽的 IMEI 号
            Method getImeiMethod = telephonyManager.getClass().getMethod("getDeviceId", int.class);
            imeiData = getImeiMethod.invoke(telephonyManager, slotIndex);

            return imeiData.toString();
        } catch (Throwable e) {
            return "";
        }
    }
}
