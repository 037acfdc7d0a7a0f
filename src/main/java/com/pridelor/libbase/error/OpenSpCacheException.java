package com.pridelor.libbase.error;

/**
 * Reported when the preferences had to be read before the store was ready (the values were kept in
 * memory and logged later).
 */
public class OpenSpCacheException extends Exception {
    public OpenSpCacheException(String message) {
        super(message);
    }
}
