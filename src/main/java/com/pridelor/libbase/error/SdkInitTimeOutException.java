/*
 * Checked throwable that carries only a message; it extends Throwable directly, not Exception.
 */
package com.pridelor.libbase.error;

public class SdkInitTimeOutException extends Throwable {
    public SdkInitTimeOutException(String message) {
        super(message);
    }
}
