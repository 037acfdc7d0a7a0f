/*
 * Checked exception carrying only a message; it adds no fields or behaviour.
 */
package com.pridelor.libbase.login.error;

public class LogoutAccountError extends Exception {
    public LogoutAccountError(String message) {
        super(message);
    }
}
