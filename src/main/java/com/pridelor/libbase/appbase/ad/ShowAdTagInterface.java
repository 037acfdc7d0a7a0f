package com.pridelor.libbase.appbase.ad;

/**
 * Marks the activities over which a splash ad may be shown when the app comes back to the
 * foreground.
 */
public interface ShowAdTagInterface {
}
