/*
 * Static logging front end. Every public level method funnels into write, which always prints to
 * Logcat. It also appends a timestamped line to the file FileLogger picks, but only when file
 * logging is switched on and init has set the directory. Until init runs, logDir is null and lines
 * reach Logcat only. The enabled flag is volatile, so a toggle made on any thread is seen by the
 * next write.
 */
package com.pridelor.libbase.qlog;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日志工具: Logcat, and while file logging is on, the files of FileLogger under files/qlog (the
 * folder the log upload sends).
 */
public final class QLog {
    private static final String DEFAULT_TAG = "QLog";
    private static Context context;
    private static String logDir;
    private static volatile boolean fileLoggingEnabled;

    private QLog() {
    }

    public static void init(Context ctx) {
        // The application context is kept so the static field does not hold an Activity; the given
        // context is used only when it has none.
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        File dir = new File(context.getFilesDir(), "qlog");
        dir.mkdirs();
        logDir = dir.getAbsolutePath();
    }

    public static Context getContext() {
        return context;
    }

    public static String getLogDir() {
        return logDir;
    }

    public static void setFileLoggingEnabled(boolean enabled) {
        fileLoggingEnabled = enabled;
    }

    public static boolean isFileLoggingEnabled() {
        return fileLoggingEnabled;
    }

    public static void d(String tag, String msg) {
        write(Log.DEBUG, tag, msg, null);
    }

    public static void debug(String msg) {
        write(Log.DEBUG, DEFAULT_TAG, msg, null);
    }

    public static void debug(String tag, String msg) {
        write(Log.DEBUG, tag, msg, null);
    }

    public static void i(String tag, String msg) {
        write(Log.INFO, tag, msg, null);
    }

    public static void log(String msg) {
        write(Log.INFO, DEFAULT_TAG, msg, null);
    }

    public static void log(String tag, String msg) {
        write(Log.INFO, tag, msg, null);
    }

    public static void warn(String tag, String msg) {
        write(Log.WARN, tag, msg, null);
    }

    public static void error(String msg) {
        write(Log.ERROR, DEFAULT_TAG, msg, null);
    }

    public static void error(String tag, String msg) {
        write(Log.ERROR, tag, msg, null);
    }

    public static void error(String tag, String msg, Throwable tr) {
        write(Log.ERROR, tag, msg, tr);
    }

    private static void write(int priority, String tag, String msg, Throwable tr) {
        // A null message is logged as the text "null", and a throwable's stack trace follows it on
        // its own lines.
        String text = msg == null ? "null" : msg;
        if (tr != null) {
            text = text + '\n' + Log.getStackTraceString(tr);
        }
        Log.println(priority, tag == null ? DEFAULT_TAG : tag, text);
        if (fileLoggingEnabled && logDir != null) {
            appendToFile(priority, tag, text);
        }
    }

    /**
     * Synchronized on QLog, so lines from different threads do not interleave and rotation is
     * decided one line at a time. The file is opened in append mode and closed again for every
     * line.
     */
    private static synchronized void appendToFile(int priority, String tag, String text) {
        Date now = new Date();
        File file = FileLogger.currentFile(logDir, now.getTime());
        try (PrintWriter out = new PrintWriter(new FileWriter(file, true))) {
            // The level letter indexes "VDIWEA" from VERBOSE: Log.WARN (5) minus Log.VERBOSE (2)
            // gives index 3, 'W', so a line reads like "14:03:07.215 W/Tag: text".
            out.println(new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now) + " "
                    + "VDIWEA".charAt(Math.max(0, priority - Log.VERBOSE)) + "/" + tag + ": " + text);
        } catch (IOException ignored) {
            // a log line that can't be written is dropped
        }
    }
}
