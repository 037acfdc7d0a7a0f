package com.pridelor.libbase.qlog.pushlog.exception;

/**
 * Reported to the crash reporter when pushing the log files fails or is slow.
 */
public class PushLogException extends Exception {
    public PushLogException(String message) {
        super(message);
    }

    public PushLogException(Throwable cause) {
        super(cause);
    }
}
