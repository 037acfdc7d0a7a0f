package com.pridelor.libbase.exception;

/**
 * Reported to the crash reporter (a Throwable, like the library's other report types).
 */
public class InstallComponentException extends Throwable {
    public InstallComponentException(Throwable cause) {
        super(cause);
    }
}
