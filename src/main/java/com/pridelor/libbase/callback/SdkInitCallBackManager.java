/*
 * Tracks a one-shot SDK-init-complete event shared by the whole process. The first
 * notifySdkInitComplete call queues onSdkInitComplete for every registered listener through
 * MainThreadHelper.runOnMainThread. Later calls are no-ops because hasNotified stays true. A
 * listener added after that point is called back on the main thread right away.
 */
package com.pridelor.libbase.callback;

import com.pridelor.libbase.qlog.QLog;
import com.pridelor.libbase.utils.MainThreadHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * SDK初始化回调管理器
 * 负责管理SDK初始化监听器，在SDK初始化完成时通知所有监听者
 */
public class SdkInitCallBackManager {

    private static final String TAG = "SdkInitCallBackManager";

    private final List<SdkInitListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Never reset, so SDK init completion is reported only once per process.
     */
    private final AtomicBoolean hasNotified = new AtomicBoolean(false);

    private static class InstanceHolder {
        private static final SdkInitCallBackManager INSTANCE = new SdkInitCallBackManager();
    }

    public static SdkInitCallBackManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * SDK初始化监听器接口
     */
    public interface SdkInitListener {
        void onSdkInitComplete();
    }

    public void addListener(SdkInitListener listener) {
        QLog.debug(TAG, "addSdkInitListener hasNotified : " + hasNotified.get());
        // Null and already-registered listeners are ignored, so a listener cannot be called twice
        // by one dispatch.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
            // 已经通知过，立即回调后加入的监听者
            if (hasNotified.get()) {
                MainThreadHelper.runOnMainThread(() -> listener.onSdkInitComplete());
            }
        }
    }

    public void removeListener(SdkInitListener listener) {
        listeners.remove(listener);
    }

    public void notifySdkInitComplete() {
        QLog.debug(TAG, "notifySdkInitComplete hasNotified : " + hasNotified.get());
        QLog.debug(TAG, "notifySdkInitComplete listeners : " + listeners.size());
        // Compare-and-set lets only the first caller schedule the dispatch.
        if (hasNotified.compareAndSet(false, true)) {
            MainThreadHelper.runOnMainThread(this::notifyListeners);
        }
    }

    private void notifyListeners() {
        // A snapshot copy keeps the loop stable if a callback adds or removes listeners.
        List<SdkInitListener> listenersCopy = new ArrayList<>(listeners);
        for (SdkInitListener listener : listenersCopy) {
            listener.onSdkInitComplete();
        }
    }
}
