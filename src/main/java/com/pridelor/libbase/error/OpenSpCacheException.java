package com.pridelor.libbase.error;

/**
 * Reported to the crash reporter (a Throwable, like the library's other report types).
 */
public class OpenSpCacheException extends Throwable {
    public OpenSpCacheException(String message) {
        super(message);
    }
}
