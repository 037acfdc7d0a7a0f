/*
 * Keeps a one-shot privacy-updated event for the whole process. The first notifyPrivacyUpdated
 * call sends onPrivacyUpdated to all registered listeners through
 * MainThreadHelper.runOnMainThread. Later calls are ignored because hasNotified stays true.
 * Listeners added after that point get their own main-thread callback at once, and addListener
 * rejects null or duplicate listeners.
 */
package com.pridelor.libbase.callback;

import com.pridelor.libbase.qlog.QLog;
import com.pridelor.libbase.utils.MainThreadHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class PrivacyUpdateCallBackManager {

    private static final String TAG = "PrivacyUpdateCallBackManager";

    private final List<PrivacyUpdateListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Set once by notifyPrivacyUpdated and never cleared, so a second round of notifications
     * cannot happen.
     */
    private final AtomicBoolean hasNotified = new AtomicBoolean(false);

    private static class InstanceHolder {
        private static final PrivacyUpdateCallBackManager INSTANCE = new PrivacyUpdateCallBackManager();
    }

    public static PrivacyUpdateCallBackManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public interface PrivacyUpdateListener {
        void onPrivacyUpdated();
    }


    public void addListener(PrivacyUpdateListener listener) {
        QLog.debug(TAG, "addPrivacyUpdateListener hasNotified : " + hasNotified.get());
        // The contains check uses the listener's equals, so an equal listener is registered, and
        // called, only once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
            // 已经通知过，立即回调后加入的监听者
            if (hasNotified.get()) {
                MainThreadHelper.runOnMainThread(() -> listener.onPrivacyUpdated());
            }
        }
    }

    public void removeListener(PrivacyUpdateListener listener) {
        listeners.remove(listener);
    }

    public void notifyPrivacyUpdated() {
        QLog.debug(TAG, "notifyPrivacyUpdated hasNotified : " + hasNotified.get());
        QLog.debug(TAG, "notifyPrivacyUpdated listeners : " + listeners.size());
        // Of several concurrent callers, only the first one dispatches.
        if (hasNotified.compareAndSet(false, true)) {
            MainThreadHelper.runOnMainThread(this::notifyListeners);
        }
    }

    private void notifyListeners() {
        // Iterates a copy, so listener changes during the callbacks do not affect this pass.
        List<PrivacyUpdateListener> listenersCopy = new ArrayList<>(listeners);
        for (PrivacyUpdateListener listener : listenersCopy) {
            listener.onPrivacyUpdated();
        }
    }
}
