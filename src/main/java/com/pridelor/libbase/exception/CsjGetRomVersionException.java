/*
 * Throwable subclass whose five constructors pass message, cause, suppression and stack-trace
 * settings straight to Throwable. Because it extends Throwable rather than Exception, a catch
 * (Exception e) block does not catch it.
 */
package com.pridelor.libbase.exception;

public class CsjGetRomVersionException extends Throwable {
    public CsjGetRomVersionException() {
        super();
    }

    public CsjGetRomVersionException(String message) {
        super(message);
    }

    public CsjGetRomVersionException(String message, Throwable cause) {
        super(message, cause);
    }

    public CsjGetRomVersionException(Throwable cause) {
        super(cause);
    }

    public CsjGetRomVersionException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
