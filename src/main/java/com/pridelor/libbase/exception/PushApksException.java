/*
 * Checked throwable with the five standard constructors, each forwarding its arguments unchanged
 * to Throwable. Since it is not an Exception subclass, callers must catch it by type or as
 * Throwable.
 */
package com.pridelor.libbase.exception;

public class PushApksException extends Throwable {
    public PushApksException() {
        super();
    }

    public PushApksException(String message) {
        super(message);
    }

    public PushApksException(String message, Throwable cause) {
        super(message, cause);
    }

    public PushApksException(Throwable cause) {
        super(cause);
    }

    public PushApksException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
