/*
 * Checked exception carrying only a message; it adds no fields or behaviour.
 */
package com.pridelor.libbase.login.exceptions;

public class KeyLoginException extends Exception {
    public KeyLoginException(String message) {
        super(message);
    }
}
