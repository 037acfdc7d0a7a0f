/*
 * Holds a process-wide, one-shot signal that app config updating has finished. Listeners register
 * through addListener, and the first notifyAppConfigUpdate call passes a dispatch of every
 * registered listener to MainThreadHelper.runOnMainThread. After that first call, a newly added
 * listener is handed its own main-thread callback at once instead of waiting. Later notify calls
 * do nothing.
 */
package com.pridelor.libbase.callback;

import com.pridelor.libbase.qlog.QLog;
import com.pridelor.libbase.utils.MainThreadHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 应用配置更新回调管理器
 * 负责管理应用配置更新监听器，在配置更新完成时通知所有监听者
 */
public class AppConfigUpdateCallBackManager {

    private static final String TAG = "AppConfigUpdateCallBackManager";

    /**
     * Copy-on-write list, so adding or removing listeners from any thread does not disturb a
     * dispatch that is iterating.
     */
    private final List<AppConfigUpdateListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Goes from false to true once and is never reset, which makes the signal one-shot for the
     * life of the singleton.
     */
    private final AtomicBoolean hasNotified = new AtomicBoolean(false);

    /**
     * Holder idiom: the instance is built on the first getInstance call, and class initialization
     * guarantees exactly one.
     */
    private static class InstanceHolder {
        private static final AppConfigUpdateCallBackManager INSTANCE = new AppConfigUpdateCallBackManager();
    }

    public static AppConfigUpdateCallBackManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 应用配置更新监听器接口
     */
    public interface AppConfigUpdateListener {
        void onAppUpdateFinish();
    }

    public void addListener(AppConfigUpdateListener listener) {
        QLog.debug(TAG, "addAppConfigUpdateListener hasNotified : " + hasNotified.get());
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
            // 已经通知过，立即回调后加入的监听者
            if (hasNotified.get()) {
                MainThreadHelper.runOnMainThread(() -> listener.onAppUpdateFinish());
            }
        }
    }

    public void removeListener(AppConfigUpdateListener listener) {
        listeners.remove(listener);
    }

    public void notifyAppConfigUpdate() {
        QLog.debug(TAG, "notifyAppConfigUpdate hasNotified : " + hasNotified.get());
        QLog.debug(TAG, "notifyAppConfigUpdate listeners : " + listeners.size());
        // Only the first caller wins the compare-and-set, so two threads notifying at once still
        // dispatch once.
        if (hasNotified.compareAndSet(false, true)) {
            MainThreadHelper.runOnMainThread(this::notifyListeners);
        }
    }

    private void notifyListeners() {
        // Iterates a snapshot, so a listener that adds or removes listeners inside its callback
        // does not change this pass.
        List<AppConfigUpdateListener> listenersCopy = new ArrayList<>(listeners);
        for (AppConfigUpdateListener listener : listenersCopy) {
            listener.onAppUpdateFinish();
        }
    }
}
