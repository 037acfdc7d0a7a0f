/*
 * Checked exception carrying only a message; it adds no fields or behaviour.
 */
package com.pridelor.libbase.login.error;

public class SSOLoginError extends Exception {
    public SSOLoginError(String message) {
        super(message);
    }
}
