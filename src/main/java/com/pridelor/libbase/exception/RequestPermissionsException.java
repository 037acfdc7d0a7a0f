package com.pridelor.libbase.exception;

/**
 * Reported to the crash reporter (a Throwable, like the library's other report types).
 */
public class RequestPermissionsException extends Throwable {
    public RequestPermissionsException(String message) {
        super(message);
    }
}
