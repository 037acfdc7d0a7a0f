/*
 * Detects likely screenshots and screen recordings and reports them as record start and end
 * analytics events. Two UriChangeObserver instances watch the external video and image media
 * tables on a private handler thread; on each change the newest row is queried, and if its file
 * path contains a screen-capture keyword and its date_added is newer than the last one reported, a
 * start event is posted to the main thread. Separately, a DisplayManager listener reports start
 * and end events when a non-default display is added or removed. register must run before anything
 * is observed, and unregister removes the observers, handlers and display listener.
 */
package com.pridelor.libbase.adprivacy;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.hardware.display.DisplayManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.core.content.ContextCompat;

import com.pridelor.libbase.BaseApplication;
import com.pridelor.libbase.count.sdk.CountManager;
import com.pridelor.libbase.qlog.QLog;

import java.util.HashMap;

import qcom.common.lifecycle.AppLifecycleManager;

public class ScreenCaptureMonitor implements UriChangeObserver.ChangeListener {
    /**
     * Substrings matched against the lowercased file path of the newest media row; the first match
     * decides, and a path containing none of them produces no event.
     */
    private static final String[] screenKeywords = new String[]{"screenshot", "screenshots", "screen_shot", "screen-shot", "screen shot", "screencapture", "screen_capture", "screen-capture", "screen capture", "screencap", "screen_cap", "screen-cap", "screen cap", "screenrecorder"};
    private static final String logTag = "CaptureScreenUtils";
    private UriChangeObserver videoObserver;
    private UriChangeObserver imageObserver;
    private HandlerThread observerThread;
    private Handler observerHandler;
    private ContentResolver contentResolver;
    private Handler mainHandler;
    /**
     * date_added of the last reported row, in seconds as the media store keeps it; only strictly
     * greater values are reported, so repeat notifications for the same row are dropped.
     */
    private long lastRecordTime = 0;
    /**
     * Set by the first register call; later calls return at once without registering anything.
     */
    private boolean registered;

    private DisplayManager displayManager;
    private DisplayManager.DisplayListener displayListener;

    /**
     * The thread starts first because both observers are built on its looper, so their change
     * callbacks run off the main thread.
     */
    private ScreenCaptureMonitor() {
        observerThread = new HandlerThread("uriobserver");
        observerThread.start();
        observerHandler = new Handler(observerThread.getLooper());
        mainHandler = new Handler(Looper.getMainLooper());

        videoObserver = new UriChangeObserver(observerHandler);
        videoObserver.setListener(this);
        imageObserver = new UriChangeObserver(observerHandler);
        imageObserver.setListener(this);
    }

    public static ScreenCaptureMonitor getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public void onUriChanged(boolean selfChange, Uri uri) {
        // contentResolver is only set by registerContentObservers and cleared by unregister, so
        // changes outside that window are ignored.
        if (contentResolver == null) {
            return;
        }
        Cursor cursor = null;
        String lowerCase = "";
        try {
            // The URI path decides the table: a path containing "video" is read as the video
            // table, one containing "images" as the image table.
            if (uri.getPath() != null) {
                lowerCase = uri.getPath().toLowerCase();
            }
            // From Android O the sort and limit go through query arguments; older versions append
            // "limit 1" to the sort clause. Both ask only for the row with the newest date_added.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Bundle queryArgs = new Bundle();
                String sortOrder = (lowerCase.contains("video") ? "date_added" : "date_added") + " DESC";
                queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, sortOrder);
                queryArgs.putInt(ContentResolver.QUERY_ARG_LIMIT, 1);
                cursor = contentResolver.query(
                        uri,
                        null,
                        queryArgs,
                        null
                );
            } else {
                cursor = contentResolver.query(
                        uri,
                        null,
                        null,
                        null,
                        (lowerCase.contains("video") ? "date_added" : "date_added") + " desc limit 1"
                );
            }
        } catch (Exception ignore) {
        }

        if (cursor == null) {
            return;
        }
        if (cursor.moveToFirst()) {
            try {
                String path = "";
                String relativePath = null;
                long dateTaken = 0;
                // Any other URI keeps path empty, so no keyword can match and nothing is reported.
                if (lowerCase.contains("video") || lowerCase.contains("images")) {
                    int pathIndex = cursor.getColumnIndex(lowerCase.contains("video") ? MediaStore.Video.Media.DATA : MediaStore.Images.Media.DATA);
                    if (pathIndex > -1) {
                        path = cursor.getString(pathIndex).toLowerCase();
                    }
                    int relativePathIndex = cursor.getColumnIndex("relative_path");
                    if (relativePathIndex > -1) {
                        relativePath = cursor.getString(relativePathIndex);
                    }
                    int date_taken = cursor.getColumnIndex("date_added");
                    if (date_taken > -1) {
                        dateTaken = cursor.getLong(date_taken);
                    }
                }
                String[] keywords = screenKeywords;
                for (String keyword : keywords) {
                    // For example a path ending in "/pictures/screenshots/img.png" matches
                    // "screenshot", the first keyword, and the loop ends there.
                    if (path.contains(keyword)) {
                        // only report entries newer than the last reported one
                        if (dateTaken <= lastRecordTime) {
                            break;
                        }
                        lastRecordTime = dateTaken;
                        // Posted to mainHandler so the foreground check and event tracking run on
                        // the main thread rather than the observer thread.
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                QLog.debug(logTag, "ContentProvider record_start");
                                reportRecordEvent(EventKeys.EVENT_RECORD_START,"ContentProvider", AppLifecycleManager.getInstance().isForeground());
                            }
                        });
                        break;
                    }
                }
            } finally {
                cursor.close();
            }
        } else {
            cursor.close();
        }
    }

    /**
     * Media observers are added only when both storage permissions are granted, while the display
     * listener is added either way.
     */
    public void register() {
        if (this.registered) {
            return;
        }
        QLog.debug(logTag, "register");
        this.registered = true;
        Context context = BaseApplication.getApp();
        // media store is only observed when storage permissions are granted
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            registerContentObservers();
        }

        registerDisplayListener();
    }

    /**
     * Subscribes with notifyForDescendants set, so changes to single-row URIs under either table
     * also reach the observers.
     */
    public void registerContentObservers() {
        contentResolver = BaseApplication.getApp().getContentResolver();
        if (contentResolver != null) {
            contentResolver.registerContentObserver(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, videoObserver);
            contentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, imageObserver);
        }
    }

    public void registerDisplayListener() {
        Context app = BaseApplication.getApp();
        displayManager = (DisplayManager) app.getSystemService(Context.DISPLAY_SERVICE);
        if (displayManager != null) {
            displayListener = new DisplayManager.DisplayListener() {


                @Override
                public void onDisplayAdded(int displayId) {
                    // Display id 0 is the default display, so only additional displays count as a
                    // recording start or end.
                    if (displayId > 0) {
                        QLog.debug(logTag, "displayRegister onDisplayAdded");
                        reportRecordEvent(EventKeys.EVENT_RECORD_START,"DisplayManager", AppLifecycleManager.getInstance().isForeground());
                    }
                }

                @Override
                public void onDisplayRemoved(int displayId) {
                    if (displayId > 0) {
                        QLog.debug(logTag, "displayRegister onDisplayRemoved");
                        reportRecordEvent(EventKeys.EVENT_RECORD_END,"DisplayManager", AppLifecycleManager.getInstance().isForeground());
                    }
                }

                @Override
                public void onDisplayChanged(int displayId) {

                }
            };

            // A null handler makes the callbacks run on the looper of the thread calling this
            // method.
            displayManager.registerDisplayListener(displayListener, null);
        }
    }


    /**
     * recordType names the detection source, either "ContentProvider" or "DisplayManager", and
     * isAppForeground is read when the event is reported.
     */
    private void reportRecordEvent(String event,String recordType,boolean isAppForeground) {
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("recordType",recordType);
        properties.put("isAppForeground",isAppForeground);
        CountManager.getInstance().getEventTracker().trackEventWithParams(event, properties);
    }

    /**
     * Undoes register in order: media observers, then the observer thread and both handlers, then
     * the display listener; the handler fields are null afterwards.
     */
    public void unregister() {
        if (contentResolver != null) {
            contentResolver.unregisterContentObserver(videoObserver);
            contentResolver.unregisterContentObserver(imageObserver);
        }
        contentResolver = null;
        if (observerThread != null) {
            // quitSafely lets messages already due run before the looper stops.
            observerThread.quitSafely();
        }
        if (observerHandler != null) {
            observerHandler.removeCallbacksAndMessages(null);
        }
        observerHandler = null;
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        mainHandler = null;

        if (displayManager != null && displayListener != null) {
            displayManager.unregisterDisplayListener(displayListener);
        }
        displayManager = null;
        displayListener = null;
    }

    /**
     * Holder idiom: the instance and its thread are created on the first getInstance call, with
     * class initialization making that creation thread-safe.
     */
    private static class InstanceHolder {
        private static final ScreenCaptureMonitor INSTANCE = new ScreenCaptureMonitor();
    }
}
