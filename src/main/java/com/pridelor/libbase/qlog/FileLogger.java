package com.pridelor.libbase.qlog;

import java.io.File;

/**
 * Chooses the log file QLog writes to: "<start ms>.log" while it is written; once the rotation
 * interval has passed (or a new process starts) it is renamed "<start ms>_end.log", the finished
 * form the log upload merges and sends.
 */
public final class FileLogger {
    private static volatile long rotateIntervalMs = 5 * 60 * 1000L;
    private static File current;
    private static long currentStart;

    private FileLogger() {
    }

    public static void setRotateIntervalMs(long intervalMs) {
        rotateIntervalMs = intervalMs;
    }

    /** The file for a line written at {@code now} into {@code dir}. */
    public static synchronized File currentFile(String dir, long now) {
        if (current != null && !current.getParent().equals(new File(dir).getPath())) {
            current = null;
        }
        if (current == null) {
            // files left open by an earlier process are finished first
            File[] open = new File(dir).listFiles((d, name) -> name.endsWith(".log")
                    && !name.contains("_end") && !name.contains("_compress"));
            if (open != null) {
                for (File f : open) {
                    finish(f);
                }
            }
        } else if (now - currentStart >= rotateIntervalMs) {
            finish(current);
            current = null;
        }
        if (current == null) {
            currentStart = now;
            current = new File(dir, now + ".log");
        }
        return current;
    }

    private static void finish(File file) {
        String name = file.getName();
        file.renameTo(new File(file.getParentFile(), name.substring(0, name.length() - 4) + "_end.log"));
    }
}
