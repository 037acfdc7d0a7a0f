package com.pridelor.libbase.error;

/**
 * Reported to the crash reporter (a Throwable, like the library's other report types).
 */
public class AdSwitchException extends Throwable {
    public AdSwitchException(String message) {
        super(message);
    }
}
