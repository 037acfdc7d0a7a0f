/*
 * Checks whether a storage server's readiness endpoint answers HTTP 200, either once on demand or
 * repeatedly on a daemon timer. start runs a check at once and then every three minutes; the first
 * healthy result calls the callback and stops the timer, while IO errors are logged and the check
 * waits for the next tick. The running flag keeps repeated start and stop calls from acting twice.
 * isMinioHealthyWithRetry is a blocking check with retries for callers that need an answer now.
 */
package com.pridelor.libbase.qlog.pushlog.s3;

import android.os.Looper;
import android.os.NetworkOnMainThreadException;
import android.util.Log;

import com.pridelor.libbase.qlog.QLog;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

public class MinioHealthMonitor {

    private static final String tag = "MinioHealthMonitor";
    /**
     * volatile, so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile MinioHealthMonitor instance;

    private static final String healthUrl = "https://logs.example:9443/minio/health/ready";
    private static final long checkIntervalMs = 3 * 60 * 1000; // 3 min
    private static final int timeoutMs = 3000;

    private final AtomicBoolean running = new AtomicBoolean(false);

    private Timer timer;
    private HealthCallback callback;

    private MinioHealthMonitor() {
    }

    public static MinioHealthMonitor getInstance() {
        if (instance == null) {
            synchronized (MinioHealthMonitor.class) {
                if (instance == null) {
                    instance = new MinioHealthMonitor();
                }
            }
        }
        return instance;
    }

    public void start(HealthCallback callback) {
        if (callback == null) throw new IllegalArgumentException("HealthCallback cannot be null");
        // A second start while running returns without replacing the callback or creating another
        // timer.
        if (!running.compareAndSet(false, true)) return;

        this.callback = callback;

        // Runs on a daemon timer thread; the first check fires with delay 0, then every
        // checkIntervalMs.
        timer = new Timer("MinioHealthMonitor", true);
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                try {
                    if (isMinioHealthy()) {
                        callback.onHealthy();
                        // Success ends monitoring, so onHealthy fires at most once per start.
                        MinioHealthMonitor.this.stop();
                    }
                } catch (IOException e) {
                    Log.d(tag, "isMinioHealthy error : " + e.getMessage());
                }

            }
        }, 0, checkIntervalMs);
    }

    public void stop() {
        if (!running.compareAndSet(true, false)) return;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        callback = null;
    }

    public boolean isMinioHealthy() throws IOException {
        URL url = new URL(healthUrl);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setRequestMethod("GET");
        conn.setConnectTimeout(timeoutMs);
        conn.setReadTimeout(timeoutMs);
        // Redirects are not followed, so a 3xx reply counts as unhealthy, like any other code that
        // is not 200.
        conn.setInstanceFollowRedirects(false);

        int code = conn.getResponseCode();
        conn.disconnect();
        return code == 200;
    }

    public boolean isMinioHealthyWithRetry() {
        // On the main thread the request throws NetworkOnMainThreadException, so there is one
        // attempt and no sleep. Elsewhere there are three attempts 1 s apart: at most 2 s of sleep
        // plus the 3 s connect and read timeouts of each try.
        final int maxAttempts = Looper.getMainLooper().isCurrentThread() ? 1 : 3;

        for (int attempt = 1; attempt <= maxAttempts; attempt++) {
            try {
                if (isMinioHealthy()) {
                    return true;
                }
            } catch (IOException | NetworkOnMainThreadException e) {
                QLog.debug(tag, "isMinioHealthyWithRetry Attempt " + attempt + " failed: " + e.getMessage());
            }

            if (attempt < maxAttempts) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ie) {
                    // Restores the interrupt flag for the caller and gives up with false.
                    Thread.currentThread().interrupt();
                    return false;
                }
            }
        }

        return false;
    }


    public interface HealthCallback {
        void onHealthy();
    }
}
