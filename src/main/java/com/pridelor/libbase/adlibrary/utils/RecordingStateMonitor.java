package com.pridelor.libbase.adlibrary.utils;

import android.content.Context;
import android.provider.Settings;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import qcom.common.util.AppLog;

//轮询检测系统录屏状态
public class RecordingStateMonitor {
    private static volatile RecordingStateMonitor instance;
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private ScheduledFuture<?> pollFuture;
    private boolean lastState = false;
    private StateListener listener;

    private final Context appContext;

    public interface StateListener {
        void onStateChanged(boolean isRecording);
    }

    private RecordingStateMonitor(Context context) {
        this.appContext = context.getApplicationContext();
    }

    public static RecordingStateMonitor getInstance(Context context) {
        if (instance == null) {
            synchronized (RecordingStateMonitor.class) {
                if (instance == null) {
                    instance = new RecordingStateMonitor(context);
                }
            }
        }
        return instance;
    }

    public void setListener(StateListener listener) {
        this.listener = listener;
    }

    public void startPolling() {
        if (pollFuture != null && !pollFuture.isCancelled()) return;
        pollFuture = executor.scheduleAtFixedRate(this::pollState, 0, 100, TimeUnit.MILLISECONDS);
    }

    private void pollState() {
        boolean current = queryRecordingState();
        if (listener != null) {
            if (current != lastState) {
                listener.onStateChanged(current);
            }
        }
        lastState = current;
    }
    public void stopPolling() {
        if (pollFuture != null) {
            pollFuture.cancel(true);
            pollFuture = null;
        }
    }

    private boolean queryRecordingState() {
        if(isOppoRecording(appContext)){
            return true;
        }
        return false;
    }

    public boolean isOppoRecording(Context context) {
        try {
            int status = Settings.System.getInt(context.getContentResolver(), "recorder_status", -1);
            AppLog.debug("oppo status : "+status);
            // 状态码 0表示未录制
            return status != 0&&status!=3&&status!=-1;
        } catch (Throwable e) {
            AppLog.debug("oppo status error : "+e.getMessage());
            e.printStackTrace();
        }
        return false;
    }

}
