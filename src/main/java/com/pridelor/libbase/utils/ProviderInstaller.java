/*
 * Delays Android content provider installation by reflecting into the current ActivityThread. Call
 * order matters: addWhitelist, then hookActivityThread early in startup, which leaves only
 * whitelisted providers in the app bind data and keeps the rest aside, then installProviders later
 * to install the ones that were kept aside through ActivityThread.installContentProviders.
 */
package com.pridelor.libbase.utils;

import android.content.Context;
import android.content.pm.ProviderInfo;

import com.pridelor.libbase.exception.InstallComponentException;
import com.pridelor.libbase.qlog.crashreport.CrashReporter;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ProviderInstaller {

    /**
     * After hooking, this holds the original providers list object, which by then holds only the
     * non-whitelisted entries.
     */
    private static Object providers;
    private static Method installProvidersMethod;
    private static Object activityThread;
    /**
     * Matched against ProviderInfo.name, so entries must be fully qualified provider class names.
     */
    private static List<String> whitelist = new ArrayList<>();

    /**
     * 安装之前被移出的 Provider
     */
    public static void installProviders(Context context) {
         try {
             // Uses the objects captured by hookActivityThread; failures are reported to
             // CrashReporter instead of being thrown.
             installProvidersMethod.invoke(activityThread, context, providers);
         } catch (Exception e) {
             e.printStackTrace();
             CrashReporter.report(new InstallComponentException(e));
         }
    }

    /**
     * hook ActivityThread
     */
    public static void hookActivityThread() throws Exception {
        Class<?> clazz = Class.forName("android.app.ActivityThread");
        Method currentActivityThreadMethod = clazz.getDeclaredMethod("currentActivityThread");
        currentActivityThreadMethod.setAccessible(true);
        // currentActivityThread is static, hence the null receiver.
        activityThread = currentActivityThreadMethod.invoke(null);
        hookBoundProviders(clazz);
    }

    /**
     * Provider 白名单
     */
    public static void addWhitelist(List<String> list) {
        if (list != null) {
            ProviderInstaller.whitelist.addAll(list);
        }
    }

    @SuppressWarnings("unchecked")
    private static void hookBoundProviders(Class<?> clazz) throws Exception {
        // 通过 currentActivityThread 返回来的 ActivityThread 对象拿到原有的 `mBoundApplication` 字段
        // (该对象保存了 application data 的信息)
        Field mBoundApplicationField = clazz.getDeclaredField("mBoundApplication");
        mBoundApplicationField.setAccessible(true);
        // The bound application data holds the provider list the framework installs during
        // application startup.
        Object appBindDataObj = mBoundApplicationField.get(activityThread);

        // 获取 AppBindData 的 providers
        Field field = appBindDataObj.getClass().getDeclaredField("providers");
        field.setAccessible(true);
        providers = field.get(appBindDataObj);

        // 白名单中的 provider 留在 mBoundApplication.providers 中，其余的留待之后手动安装
        List<ProviderInfo> finalProviderInfoList = new ArrayList<>();
        List<ProviderInfo> tmp = null;
        try {
            tmp = (List<ProviderInfo>) providers;
            // Whitelisted entries are moved out of the original list into the new one, so the two
            // lists split the providers between them with no overlap.
            if (tmp != null) {
                for (Iterator<ProviderInfo> iterator = tmp.iterator(); iterator.hasNext(); ) {
                    ProviderInfo next = iterator.next();
                    if (next != null) {
                        if (whitelist.contains(next.name)) {
                            finalProviderInfoList.add(next);
                            iterator.remove();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.report(new InstallComponentException(e));
        }
        // 将修改后的 mBoundApplication.providers 赋值
        field.set(appBindDataObj, finalProviderInfoList);

        // 拿到 ActivityThread 类中的 installContentProviders 方法
        installProvidersMethod = clazz.getDeclaredMethod("installContentProviders", Context.class, List.class);
        // Kept so installProviders can invoke it later with the deferred list.
        installProvidersMethod.setAccessible(true);
    }
}
