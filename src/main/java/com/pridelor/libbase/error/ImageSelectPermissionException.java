package com.pridelor.libbase.error;

/**
 * Reported to the crash reporter (a Throwable, like the library's other report types).
 */
public class ImageSelectPermissionException extends Throwable {
    public ImageSelectPermissionException(String message) {
        super(message);
    }
}
