/*
 * A MutableLiveData that keeps each value for a limited time. Observers that are active, or that
 * attach within delayMillis of the last setValue, receive the value. After that, a timer clears it
 * to null without any callback, so later observers see nothing. Every observer is wrapped so that
 * setValue and the wrappers share the flags initialPending, dispatched and timerFired. The timer
 * runs on its own thread and hands the clear back through postValue.
 */
package com.pridelor.libbase.bridge;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.arch.core.internal.SafeIterableMap;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.Timer;
import java.util.TimerTask;

public class DelayedLiveData<T> extends MutableLiveData<T> {

    private int delayMillis = 1000;
    private boolean allowNullValues;

    //是否初始化脏数据
    private boolean initialPending = true;
    //延时值是否已经分发
    private boolean dispatched;
    //延时触发
    private Timer timer = new Timer();
    private TimerTask pendingTask;
    /**
     * Set on the timer thread just before the internal postValue(null) and read on the main
     * thread, so it is volatile. It marks the next null as the clear rather than a caller's value.
     */
    private volatile boolean timerFired;
    //ObserverWrapper集合
    private SafeIterableMap<Observer<? super T>, ObserverWrapper> wrappers = new SafeIterableMap<>();

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        ObserverWrapper observerWrap = new ObserverWrapper<>(observer);
        wrappers.putIfAbsent(observer, observerWrap);
        super.observe(owner, observerWrap);
    }

    @Override
    public void observeForever(@NonNull Observer<? super T> observer) {
        ObserverWrapper observerWrap = new ObserverWrapper<>(observer);
        wrappers.putIfAbsent(observer, observerWrap);
        super.observeForever(observerWrap);
    }

    @Override
    public void removeObserver(@NonNull Observer<? super T> observer) {
        final ObserverWrapper observerWrapper = wrappers.remove(observer);
        if (observerWrapper == null) {
            return;
        }
        super.removeObserver(observerWrapper);
    }

    @Override
    public void setValue(T value) {
        // A null arriving while timerFired is set is the clear posted by onDelayElapsed. It must
        // pass even when allowNullValues is false.
        boolean clearing = timerFired && value == null;
        if (!allowNullValues && value == null && !clearing) {
            return;
        }
        // Both flags are reset before super.setValue. The first active wrapper then delivers and
        // raises dispatched, which lets every other wrapper deliver too.
        initialPending = false;
        dispatched = false;
        super.setValue(value);
        // The clearing null does not restart the delay, and the state is reset here as well in
        // case no wrapper was active to see it.
        if (clearing) {
            initialPending = true;
            dispatched = false;
            timerFired = false;
            return;
        }
        // A newer value restarts the countdown. The old task is cancelled and purge drops it from
        // the timer queue.
        if (null != pendingTask) {
            pendingTask.cancel();
            timer.purge();
        }
        pendingTask = new TimerTask() {
            @Override
            public void run() {
                onDelayElapsed();
            }
        };
        // With delayMillis 1000, setValue("a") at 0 ms reaches active observers, and an observer
        // attaching at 500 ms still gets "a". At about 1000 ms the value becomes null with no
        // callback, and an observer attaching at 1500 ms gets nothing.
        timer.schedule(pendingTask, delayMillis);
    }

    /**
     * 延迟事件触发
     */
    private void onDelayElapsed() {
        timerFired = true;
        super.postValue(null);
    }

    public static class Builder<T> {
        private int delayMillis = 1000;
        private boolean allowNullValues;

        public Builder<T> setDelayMillis(int delayMillis) {
            this.delayMillis = delayMillis;
            return this;
        }

        public Builder<T> setAllowNullValues(boolean allowNullValues) {
            this.allowNullValues = allowNullValues;
            return this;
        }

        public DelayedLiveData<T> build() {
            DelayedLiveData<T> newDelayedLiveData = new DelayedLiveData<>();
            newDelayedLiveData.delayMillis = delayMillis;
            newDelayedLiveData.allowNullValues = allowNullValues;
            return newDelayedLiveData;
        }
    }

    /**
     * Observer包装
     */
    class ObserverWrapper<T> implements Observer<T> {

        private Observer<T> observer;

        public ObserverWrapper(Observer<T> observer) {
            this.observer = observer;
        }

        @Override
        public void onChanged(@Nullable T t) {
            // The clear is swallowed and the flags are reset. After the first wrapper clears
            // timerFired, the other wrappers reach the swallow path because dispatched is false.
            if (timerFired && t == null) {
                initialPending = true;
                dispatched = false;
                timerFired = false;
                return;
            }
            //初始化脏数据
            if (!initialPending) {
                initialPending = true;
                dispatched = true;
                observer.onChanged(t);
            } else if (dispatched) {
                // An already dispatched value is delivered again, for example to an observer
                // attaching before the clear. When neither flag allows delivery, the call is
                // dropped.
                observer.onChanged(t);
            }
        }
    }

}
